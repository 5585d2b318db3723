/*
 * Implements SubcategoryDao against the `subcategories` table of a RoomDatabase. The entity-based
 * writes reuse two adapters built once in init: one inserts or replaces all five columns, and one
 * deletes by id. The query-based methods prepare, bind, step and close a fresh statement on each
 * call. Every method runs through performSuspending. Writes get a write connection inside a
 * transaction, and the single read gets a read-only connection without one. Rows read back become
 * SubcategoryEntity through the companion's readSubcategoryEntity, which finds columns by name.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SubcategoryEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class SubcategoryDao_Impl(
  __db: RoomDatabase,
) : SubcategoryDao {
  private val __db: RoomDatabase

  /**
   * INSERT OR REPLACE means a row whose key already exists is replaced instead of failing the
   * insert.
   */
  private val __insertAdapterOfSubcategoryEntity: EntityInsertAdapter<SubcategoryEntity>

  private val __deleteAdapterOfSubcategoryEntity: EntityDeleteOrUpdateAdapter<SubcategoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSubcategoryEntity = object : EntityInsertAdapter<SubcategoryEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `subcategories` (`id`,`title`,`word_count`,`learned_word_count`,`category_id`) VALUES (?,?,?,?,?)"

      // Indexes follow the column list of the SQL: id, title, word_count, learned_word_count,
      // category_id. A null categoryId is bound as SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: SubcategoryEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.wordCount)
        statement.bindText(4, entity.learnedWordCount)
        val _tmpCategoryId: Int? = entity.categoryId
        if (_tmpCategoryId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpCategoryId.toLong())
        }
      }
    }
    // Only the entity's id is bound, so its other fields play no part in which row is deleted.
    this.__deleteAdapterOfSubcategoryEntity = object : EntityDeleteOrUpdateAdapter<SubcategoryEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `subcategories` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SubcategoryEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * The whole list is written in one transaction, and an empty list writes nothing.
   */
  public override suspend fun insertSubcategories(subcategories: List<SubcategoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSubcategoryEntity.insert(_connection, subcategories)
  }

  public override suspend fun insertSubcategory(subcategory: SubcategoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSubcategoryEntity.insert(_connection, subcategory)
  }

  public override suspend fun deleteSubcategory(subcategory: SubcategoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSubcategoryEntity.handle(_connection, subcategory)
  }

  /**
   * A NULL category_id never equals the bound value, so rows without a category are never
   * returned. No match gives an empty list.
   */
  public override suspend fun getSubcategoriesByCategoryId(categoryId: Int): List<SubcategoryEntity> {
    val _sql: String = "SELECT * FROM subcategories WHERE category_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, categoryId.toLong())
        val _result: MutableList<SubcategoryEntity> = mutableListOf()
        // step() returns true while a row is available, so each pass of the loop reads one row.
        while (_stmt.step()) {
          _result.add(readSubcategoryEntity(_stmt))
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteSubcategoryById(subcategoryId: Int): Unit {
    val _sql: String = "DELETE FROM subcategories WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, subcategoryId.toLong())
        // A DELETE yields no rows, so one step() runs it. An id with no row deletes nothing and
        // raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * As with the select, rows whose category_id is NULL are left in place.
   */
  public override suspend fun deleteSubcategoriesByCategoryId(categoryId: Int): Unit {
    val _sql: String = "DELETE FROM subcategories WHERE category_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, categoryId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * There is no WHERE clause, so every subcategory row is removed.
   */
  public override suspend fun clearAllSubcategories(): Unit {
    val _sql: String = "DELETE FROM subcategories"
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
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Reads the current row of a "SELECT *" over subcategories; columns are found by name.
     */
    internal fun readSubcategoryEntity(_stmt: SQLiteStatement): SubcategoryEntity {
      // Each lookup throws if the statement's result has no column of that name.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfWordCount: Int = getColumnIndexOrThrow(_stmt, "word_count")
      val _columnIndexOfLearnedWordCount: Int = getColumnIndexOrThrow(_stmt, "learned_word_count")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _tmpCategoryId: Int?
      if (_stmt.isNull(_columnIndexOfCategoryId)) {
        _tmpCategoryId = null
      } else {
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
      }
      // toInt() keeps the low 32 bits of the stored integer, so values within Int range come back
      // unchanged.
      return SubcategoryEntity(_stmt.getLong(_columnIndexOfId).toInt(), _stmt.getText(_columnIndexOfTitle), _stmt.getText(_columnIndexOfWordCount), _stmt.getText(_columnIndexOfLearnedWordCount), _tmpCategoryId)
    }
  }
}
