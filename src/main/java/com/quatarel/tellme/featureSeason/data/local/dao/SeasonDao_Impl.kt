/*
 * Implements SeasonDao over the seasons table with Room's SQLite statement API. Entity writes go
 * through three adapters built once in init, each pairing a SQL string with a bind function. Reads
 * and the bulk or by-id deletes prepare their SQL on each call and close the statement in finally.
 * Every method runs inside performSuspending: writes on a writable connection within a
 * transaction, reads read-only without one. bindSeasonEntity supplies the column positions for
 * both insert and update, and readSeasonEntity maps rows back.
 */
package com.quatarel.tellme.featureSeason.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quatarel.tellme.featureSeason.data.local.entity.SeasonEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class SeasonDao_Impl(
  __db: RoomDatabase,
) : SeasonDao {
  private val __db: RoomDatabase

  /**
   * Built once and reused by every call, so the SQL and binding are defined in one place per
   * operation.
   */
  private val __insertAdapterOfSeasonEntity: EntityInsertAdapter<SeasonEntity>

  private val __deleteAdapterOfSeasonEntity: EntityDeleteOrUpdateAdapter<SeasonEntity>

  private val __updateAdapterOfSeasonEntity: EntityDeleteOrUpdateAdapter<SeasonEntity>
  init {
    this.__db = __db
    // OR REPLACE resolves a unique-key conflict by deleting the existing row and writing the new
    // one, instead of failing.
    this.__insertAdapterOfSeasonEntity = object : EntityInsertAdapter<SeasonEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `seasons` (`season_id`,`fifth_season_exam`,`fifth_offset`,`season_review_offset`,`grammar_rules_json`,`season_review_exam`,`steps_summary_json`,`words_json`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SeasonEntity) {
        bindSeasonEntity(statement, entity)
      }
    }
    this.__deleteAdapterOfSeasonEntity = object : EntityDeleteOrUpdateAdapter<SeasonEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `seasons` WHERE `season_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SeasonEntity) {
        // Only the key is bound, so the entity's other fields play no part in which row is
        // deleted.
        statement.bindLong(1, entity.seasonId.toLong())
      }
    }
    // OR ABORT ends the statement with an error on a constraint conflict, failing the call.
    this.__updateAdapterOfSeasonEntity = object : EntityDeleteOrUpdateAdapter<SeasonEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `seasons` SET `season_id` = ?,`fifth_season_exam` = ?,`fifth_offset` = ?,`season_review_offset` = ?,`grammar_rules_json` = ?,`season_review_exam` = ?,`steps_summary_json` = ?,`words_json` = ? WHERE `season_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SeasonEntity) {
        bindSeasonEntity(statement, entity)
        // Position 9 is the WHERE key and holds the same seasonId bound at position 1, so the row
        // is matched by that id and the id itself cannot change through this update.
        statement.bindLong(9, entity.seasonId.toLong())
      }
    }
  }

  /**
   * Each entity in the list goes through the insert adapter within the same transaction; an empty
   * list writes nothing.
   */
  public override suspend fun insertSeason(season: List<SeasonEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSeasonEntity.insert(_connection, season)
  }

  /**
   * Returns the number of rows changed, 0 when no row has this seasonId.
   */
  public override suspend fun updateSeason(season: SeasonEntity): Int = performSuspending(__db, false, true) { _connection ->
    val _result: Int = __updateAdapterOfSeasonEntity.handle(_connection, season)
    _result
  }

  /**
   * Returns the rows removed: 1 when a row has the entity's seasonId, 0 when none does.
   */
  public override suspend fun deleteSeason(season: SeasonEntity): Int = performSuspending(__db, false, true) { _connection ->
    val _result: Int = __deleteAdapterOfSeasonEntity.handle(_connection, season)
    _result
  }

  /**
   * Returns an empty list on an empty table; there is no ORDER BY, so the query fixes no order.
   */
  public override suspend fun getAllSeasons(): List<SeasonEntity> {
    val _sql: String = "SELECT * FROM seasons"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<SeasonEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readSeasonEntity(_stmt))
        }
        _result
      } finally {
        // Runs on success and on a thrown error alike, so the prepared statement is always
        // released.
        _stmt.close()
      }
    }
  }

  public override suspend fun getSeasonById(seasonId: Int): SeasonEntity? {
    val _sql: String = "SELECT * FROM seasons WHERE season_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, seasonId.toLong())
        val _result: SeasonEntity?
        if (_stmt.step()) {
          _result = readSeasonEntity(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllSeasons(): Int {
    val _sql: String = "DELETE FROM seasons"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        // Reads the change count after the step; for example, 5 stored rows gives 5, and an empty
        // table gives 0.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteSeasonById(seasonId: Int): Int {
    val _sql: String = "DELETE FROM seasons WHERE season_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, seasonId.toLong())
        _stmt.step()
        // Gives 1 when the id was present and 0 when it was not.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Each field binds as a plain integer or text, so no type converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * bindText takes a non-null String, so null goes through bindNull and is stored as SQL NULL.
     */
    private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
      if (value == null) {
        statement.bindNull(index)
      } else {
        statement.bindText(index, value)
      }
    }

    private fun bindNullableInt(statement: SQLiteStatement, index: Int, value: Int?) {
      if (value == null) {
        statement.bindNull(index)
      } else {
        statement.bindLong(index, value.toLong())
      }
    }

    /**
     * Binds positions 1 to 8 in the column order of the INSERT and UPDATE above.
     */
    private fun bindSeasonEntity(statement: SQLiteStatement, entity: SeasonEntity) {
      statement.bindLong(1, entity.seasonId.toLong())
      bindNullableText(statement, 2, entity.fifthSeasonExam)
      bindNullableInt(statement, 3, entity.fifthOffset)
      bindNullableInt(statement, 4, entity.seasonReviewOffset)
      bindNullableText(statement, 5, entity.grammarRulesJson)
      bindNullableText(statement, 6, entity.seasonReviewExam)
      bindNullableText(statement, 7, entity.stepsSummaryJson)
      bindNullableText(statement, 8, entity.wordsJson)
    }

    /**
     * Reads the current row of a "SELECT *" over seasons; columns are found by name.
     */
    private fun readSeasonEntity(_stmt: SQLiteStatement): SeasonEntity {
      // isNull is checked first, so a stored NULL reads back as null.
      fun text(name: String): String? {
        val _index: Int = getColumnIndexOrThrow(_stmt, name)
        return if (_stmt.isNull(_index)) null else _stmt.getText(_index)
      }
      fun int(name: String): Int? {
        val _index: Int = getColumnIndexOrThrow(_stmt, name)
        return if (_stmt.isNull(_index)) null else _stmt.getLong(_index).toInt()
      }
      // Arguments follow the same column order as bind positions 1 to 8, but each column is found
      // by name, so the SELECT's column order does not matter.
      return SeasonEntity(
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "season_id")).toInt(),
        text("fifth_season_exam"),
        int("fifth_offset"),
        int("season_review_offset"),
        text("grammar_rules_json"),
        text("season_review_exam"),
        text("steps_summary_json"),
        text("words_json"),
      )
    }
  }
}
