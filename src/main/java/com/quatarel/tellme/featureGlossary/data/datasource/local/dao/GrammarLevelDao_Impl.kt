/*
 * Stores and reads grammar levels in one SQLite table through Room, implementing GrammarLevelDao.
 * Insert and update share bindGrammarLevelEntity for columns 1 to 4, and every read goes through
 * readGrammarLevelEntity. Writes run as writable transactions and reads run read-only without one.
 * Level, purchased and items are all nullable and keep NULL both ways.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarLevelEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class GrammarLevelDao_Impl(
  __db: RoomDatabase,
) : GrammarLevelDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfGrammarLevelEntity: EntityInsertAdapter<GrammarLevelEntity>

  private val __deleteAdapterOfGrammarLevelEntity: EntityDeleteOrUpdateAdapter<GrammarLevelEntity>

  private val __updateAdapterOfGrammarLevelEntity: EntityDeleteOrUpdateAdapter<GrammarLevelEntity>
  init {
    this.__db = __db
    // A conflicting existing row is replaced instead of failing the insert.
    this.__insertAdapterOfGrammarLevelEntity = object : EntityInsertAdapter<GrammarLevelEntity>() {
      // An id of 0 is stored as NULL, so SQLite assigns the next key.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `grammar_levels` (`id`,`level`,`purchased`,`items`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GrammarLevelEntity) {
        bindGrammarLevelEntity(statement, entity)
      }
    }
    this.__deleteAdapterOfGrammarLevelEntity = object : EntityDeleteOrUpdateAdapter<GrammarLevelEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `grammar_levels` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GrammarLevelEntity) {
        // Only the id is used; the other fields of the entity are ignored.
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfGrammarLevelEntity = object : EntityDeleteOrUpdateAdapter<GrammarLevelEntity>() {
      // Unlike the insert, id 0 is bound as 0 here, so an entity that was never stored matches no
      // row and nothing changes.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `grammar_levels` SET `id` = ?,`level` = ?,`purchased` = ?,`items` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GrammarLevelEntity) {
        bindGrammarLevelEntity(statement, entity)
        // Position 5 fills the WHERE clause with the same id bound at position 1.
        statement.bindLong(5, entity.id)
      }
    }
  }

  /**
   * The new row is written in its own transaction.
   */
  public override suspend fun insertGrammarLevel(grammarLevel: GrammarLevelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfGrammarLevelEntity.insert(_connection, grammarLevel)
  }

  public override suspend fun deleteGrammarLevel(grammarLevel: GrammarLevelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfGrammarLevelEntity.handle(_connection, grammarLevel)
  }

  public override suspend fun updateGrammarLevel(grammarLevel: GrammarLevelEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfGrammarLevelEntity.handle(_connection, grammarLevel)
  }

  /**
   * Sets the purchased flag of every row with this level.
   */
  public override suspend fun updateHasPurchasedStateInCategory(level: String, hasPurchased: Boolean): Unit {
    // Rows whose level is NULL are never matched, because `=` against NULL is not true in SQL.
    val _sql: String = "UPDATE grammar_levels SET purchased = ? WHERE level = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (hasPurchased) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, level)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null when no row has this id.
   */
  public override suspend fun getGrammarLevelById(levelId: Long): GrammarLevelEntity? {
    val _sql: String = "SELECT * FROM grammar_levels WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, levelId)
        val _result: GrammarLevelEntity?
        if (_stmt.step()) {
          _result = readGrammarLevelEntity(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An empty table gives an empty list.
   */
  public override suspend fun getAllGrammarLevels(): List<GrammarLevelEntity> {
    val _sql: String = "SELECT * FROM grammar_levels"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<GrammarLevelEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readGrammarLevelEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one statement.
   */
  public override suspend fun clearAllGrammarLevels(): Unit {
    val _sql: String = "DELETE FROM grammar_levels"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are used; each field is written as integer, text or NULL.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Binds positions 1 to 4 in the column order of the INSERT and UPDATE above.
     */
    private fun bindGrammarLevelEntity(statement: SQLiteStatement, entity: GrammarLevelEntity) {
      statement.bindLong(1, entity.id)
      val _tmpLevel: String? = entity.level
      if (_tmpLevel == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpLevel)
      }
      // A null Boolean stays NULL; otherwise it is stored as 1 or 0.
      val _tmpPurchased: Boolean? = entity.purchased
      if (_tmpPurchased == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, if (_tmpPurchased) 1L else 0L)
      }
      // Item counts are Long, so they are bound without narrowing.
      val _tmpItems: Long? = entity.items
      if (_tmpItems == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpItems)
      }
    }

    /**
     * Reads the current row of a "SELECT *" over grammar_levels; columns are found by name.
     */
    private fun readGrammarLevelEntity(_stmt: SQLiteStatement): GrammarLevelEntity {
      // Indexes are looked up once per row; a missing column throws instead of being read as a
      // default.
      val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
      val _columnIndexOfPurchased: Int = getColumnIndexOrThrow(_stmt, "purchased")
      val _columnIndexOfItems: Int = getColumnIndexOrThrow(_stmt, "items")
      return GrammarLevelEntity(
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
        if (_stmt.isNull(_columnIndexOfLevel)) null else _stmt.getText(_columnIndexOfLevel),
        if (_stmt.isNull(_columnIndexOfPurchased)) null else _stmt.getLong(_columnIndexOfPurchased).toInt() != 0,
        if (_stmt.isNull(_columnIndexOfItems)) null else _stmt.getLong(_columnIndexOfItems),
      )
    }
  }
}
