/*
 * Stores and reads a single leaderboard record in the `leaderboard_info` table by putting Room's
 * suspending database helpers to work on behalf of `LeagueDao`. Two adapters, built once in
 * `init`, turn a `LeagueBoardEntity` into bound SQL parameters: one inserts or replaces a row, the
 * other updates the row that has the same id. The read path does the reverse, mapping the first
 * result row back into an entity column by column. Each public method runs its statement on a
 * connection that Room lends to the block, and every prepared statement is closed in a `finally`
 * block.
 */
package com.quatarel.tellme.featureLeague.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quatarel.tellme.featureLeague.data.local.entity.LeagueBoardEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "ktlint:standard:trailing-comma-on-declaration-site")
public class LeagueDao_Impl(
  __db: RoomDatabase,
) : LeagueDao {
  /**
   * Database whose connections every method borrows through `performSuspending` or
   * `performInTransactionSuspending`.
   */
  private val __db: RoomDatabase

  /**
   * Writes through an `INSERT OR REPLACE` statement, so a row with a matching key is overwritten
   * rather than causing a conflict error.
   */
  private val __insertAdapterOfLeagueBoardEntity: EntityInsertAdapter<LeagueBoardEntity>

  /**
   * Matches rows by id and rewrites every column, including id itself, with the entity's values.
   */
  private val __updateAdapterOfLeagueBoardEntity: EntityDeleteOrUpdateAdapter<LeagueBoardEntity>
  init {
    this.__db = __db
    // `nullif(?, 0)` turns a bound id of 0 into NULL, so a fresh entity with id 0 is not stored
    // under the literal key 0.
    this.__insertAdapterOfLeagueBoardEntity = object : EntityInsertAdapter<LeagueBoardEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `leaderboard_info` (`id`,`user_overall_level`,`cache_expire_time`,`user_joined_at`,`user_position`,`user_rank`,`top_20_users`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      // Placeholder positions 1 to 7 follow the column list in the query, so adding or reordering
      // a column means changing both together; each nullable property binds SQL NULL when it is
      // null.
      protected override fun bind(statement: SQLiteStatement, entity: LeagueBoardEntity) {
        // The id is always bound, even when it is 0, because the `nullif` in the query handles
        // that case.
        statement.bindLong(1, entity.id.toLong())
        val _tmpUserOverallLevel: Int? = entity.userOverallLevel
        if (_tmpUserOverallLevel == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpUserOverallLevel.toLong())
        }
        val _tmpCacheExpireTime: String? = entity.cacheExpireTime
        if (_tmpCacheExpireTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCacheExpireTime)
        }
        val _tmpUserJoinedAt: String? = entity.userJoinedAt
        if (_tmpUserJoinedAt == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUserJoinedAt)
        }
        val _tmpUserPosition: Int? = entity.userPosition
        if (_tmpUserPosition == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpUserPosition.toLong())
        }
        val _tmpUserRank: String? = entity.userRank
        if (_tmpUserRank == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUserRank)
        }
        val _tmpTopUsers: String? = entity.topUsers
        if (_tmpTopUsers == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTopUsers)
        }
      }
    }
    // `OR ABORT` makes a constraint violation fail the statement instead of silently skipping or
    // replacing rows.
    this.__updateAdapterOfLeagueBoardEntity = object : EntityDeleteOrUpdateAdapter<LeagueBoardEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `leaderboard_info` SET `id` = ?,`user_overall_level` = ?,`cache_expire_time` = ?,`user_joined_at` = ?,`user_position` = ?,`user_rank` = ?,`top_20_users` = ? WHERE `id` = ?"

      // Binds the same seven values in the same order as the insert adapter, then adds an eighth
      // for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: LeagueBoardEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpUserOverallLevel: Int? = entity.userOverallLevel
        if (_tmpUserOverallLevel == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpUserOverallLevel.toLong())
        }
        val _tmpCacheExpireTime: String? = entity.cacheExpireTime
        if (_tmpCacheExpireTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCacheExpireTime)
        }
        val _tmpUserJoinedAt: String? = entity.userJoinedAt
        if (_tmpUserJoinedAt == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUserJoinedAt)
        }
        val _tmpUserPosition: Int? = entity.userPosition
        if (_tmpUserPosition == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpUserPosition.toLong())
        }
        val _tmpUserRank: String? = entity.userRank
        if (_tmpUserRank == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUserRank)
        }
        val _tmpTopUsers: String? = entity.topUsers
        if (_tmpTopUsers == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTopUsers)
        }
        // Position 8 repeats the id for `WHERE id = ?`, so `SET id = ?` writes back the value it
        // matched on and the key stays the same.
        statement.bindLong(8, entity.id.toLong())
      }
    }
  }

  /**
   * Arguments `false, true` ask for a writable connection and wrap the insert in a transaction.
   */
  public override suspend fun insertSeason(leaderboard: LeagueBoardEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLeagueBoardEntity.insert(_connection, leaderboard)
  }

  /**
   * Returns the count of rows changed; an entity whose id matches no row gives 0, and nothing is
   * inserted.
   */
  public override suspend fun updateLeagueBoard(leaderboard: LeagueBoardEntity): Int = performSuspending(__db, false, true) { _connection ->
    val _result: Int = __updateAdapterOfLeagueBoardEntity.handle(_connection, leaderboard)
    _result
  }

  /**
   * Runs the interface's default body inside one transaction, so all the DAO calls it makes either
   * commit together or roll back together.
   */
  public override suspend fun insertLeaderboardTransaction(leaderboard: LeagueBoardEntity): Unit = performInTransactionSuspending(__db) {
    super@LeagueDao_Impl.insertLeaderboardTransaction(leaderboard)
  }

  /**
   * Arguments `true, false` request a read-only connection with no transaction.
   */
  public override suspend fun getLeagueBoard(): LeagueBoardEntity {
    val _sql: String = "SELECT * FROM leaderboard_info"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Looks up each column by name, so a missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserOverallLevel: Int = getColumnIndexOrThrow(_stmt, "user_overall_level")
        val _columnIndexOfCacheExpireTime: Int = getColumnIndexOrThrow(_stmt, "cache_expire_time")
        val _columnIndexOfUserJoinedAt: Int = getColumnIndexOrThrow(_stmt, "user_joined_at")
        val _columnIndexOfUserPosition: Int = getColumnIndexOrThrow(_stmt, "user_position")
        val _columnIndexOfUserRank: Int = getColumnIndexOrThrow(_stmt, "user_rank")
        val _columnIndexOfTopUsers: Int = getColumnIndexOrThrow(_stmt, "top_20_users")
        val _result: LeagueBoardEntity
        // Steps only once: with no ORDER BY, whichever row SQLite returns first is used, and any
        // further rows are ignored.
        if (_stmt.step()) {
          val _tmpId: Int
          // Integer columns are read as Long and narrowed to Int to match the entity's property
          // types.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserOverallLevel: Int?
          if (_stmt.isNull(_columnIndexOfUserOverallLevel)) {
            _tmpUserOverallLevel = null
          } else {
            _tmpUserOverallLevel = _stmt.getLong(_columnIndexOfUserOverallLevel).toInt()
          }
          val _tmpCacheExpireTime: String?
          if (_stmt.isNull(_columnIndexOfCacheExpireTime)) {
            _tmpCacheExpireTime = null
          } else {
            _tmpCacheExpireTime = _stmt.getText(_columnIndexOfCacheExpireTime)
          }
          val _tmpUserJoinedAt: String?
          if (_stmt.isNull(_columnIndexOfUserJoinedAt)) {
            _tmpUserJoinedAt = null
          } else {
            _tmpUserJoinedAt = _stmt.getText(_columnIndexOfUserJoinedAt)
          }
          val _tmpUserPosition: Int?
          if (_stmt.isNull(_columnIndexOfUserPosition)) {
            _tmpUserPosition = null
          } else {
            _tmpUserPosition = _stmt.getLong(_columnIndexOfUserPosition).toInt()
          }
          val _tmpUserRank: String?
          if (_stmt.isNull(_columnIndexOfUserRank)) {
            _tmpUserRank = null
          } else {
            _tmpUserRank = _stmt.getText(_columnIndexOfUserRank)
          }
          val _tmpTopUsers: String?
          if (_stmt.isNull(_columnIndexOfTopUsers)) {
            _tmpTopUsers = null
          } else {
            _tmpTopUsers = _stmt.getText(_columnIndexOfTopUsers)
          }
          // Constructor arguments are positional and follow the entity's parameter order, not the
          // column order of the result.
          _result = LeagueBoardEntity(_tmpId,_tmpUserOverallLevel,_tmpCacheExpireTime,_tmpUserJoinedAt,_tmpUserPosition,_tmpUserRank,_tmpTopUsers)
        } else {
          // An empty table throws `IllegalStateException` rather than returning null, so callers
          // must make sure a row exists or catch the error.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.quatarel.tellme.featureLeague.`data`.local.entity.LeagueBoardEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row and returns how many were removed, for example 1 when the table held a
   * single leaderboard and 0 when it was already empty.
   */
  public override suspend fun deleteLeagueBoard(): Int {
    val _sql: String = "DELETE FROM leaderboard_info"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        // Reads the change count from the same connection right after `step`, before any other
        // statement can alter it.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * This DAO uses no type converters, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
