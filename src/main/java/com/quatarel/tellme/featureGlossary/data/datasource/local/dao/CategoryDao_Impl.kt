/*
 * Stores and reads categories and subcategories in SQLite through Room, implementing CategoryDao.
 * Writes run through performSuspending as writable transactions. Single-table reads run read-only
 * without a transaction, while the relation reads run read-only inside one, so the parent query
 * and the follow-up child queries see the same data. Insert and update both bind through
 * bindCategoryEntity, so its positions must match the column lists in both SQL strings. Nested
 * results are built by reading parent rows first and then filling child lists, keyed by parent id,
 * with IN queries.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.CategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.CategoryWithChildren
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SubcategoryEntity
import com.quatarel.tellme.featureGlossary.domain.model.Category
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class CategoryDao_Impl(
  __db: RoomDatabase,
) : CategoryDao {
  /**
   * Every method takes its connection from this database.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfCategoryEntity: EntityInsertAdapter<CategoryEntity>

  private val __insertAdapterOfSubcategoryEntity: EntityInsertAdapter<SubcategoryEntity>

  private val __deleteAdapterOfCategoryEntity: EntityDeleteOrUpdateAdapter<CategoryEntity>

  private val __updateAdapterOfCategoryEntity: EntityDeleteOrUpdateAdapter<CategoryEntity>
  /**
   * Each adapter is built once per DAO instance and reused for every call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCategoryEntity = object : EntityInsertAdapter<CategoryEntity>() {
      // A row that conflicts with an existing key is replaced rather than making the insert fail.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `categories` (`id`,`title`,`emoji`,`word_count`,`price`,`subcategory_count`,`learned_word_count`,`is_available`,`parent_category_id`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
        bindCategoryEntity(statement, entity)
      }
    }
    // Word counts are bound as text, matching how CategoryEntity stores them.
    this.__insertAdapterOfSubcategoryEntity = object : EntityInsertAdapter<SubcategoryEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `subcategories` (`id`,`title`,`word_count`,`learned_word_count`,`category_id`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SubcategoryEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.wordCount)
        statement.bindText(4, entity.learnedWordCount)
        // A subcategory without a category stores NULL in category_id, and the IN query in
        // fetchSubcategoriesByCategoryId never returns such rows.
        val _tmpCategoryId: Int? = entity.categoryId
        if (_tmpCategoryId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpCategoryId.toLong())
        }
      }
    }
    this.__deleteAdapterOfCategoryEntity = object : EntityDeleteOrUpdateAdapter<CategoryEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `categories` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfCategoryEntity = object : EntityDeleteOrUpdateAdapter<CategoryEntity>() {
      // If the new values break a constraint, the statement is aborted instead of replacing rows.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `categories` SET `id` = ?,`title` = ?,`emoji` = ?,`word_count` = ?,`price` = ?,`subcategory_count` = ?,`learned_word_count` = ?,`is_available` = ?,`parent_category_id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
        bindCategoryEntity(statement, entity)
        // The same id as position 1 selects the row to update.
        statement.bindLong(10, entity.id.toLong())
      }
    }
  }

  /**
   * The whole list is inserted in one transaction, so a failure part way leaves none of it stored;
   * an empty list writes nothing.
   */
  public override suspend fun insertCategories(categories: List<CategoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoryEntity.insert(_connection, categories)
  }

  /**
   * Single-row form of the same INSERT OR REPLACE.
   */
  public override suspend fun insertCategory(category: CategoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoryEntity.insert(_connection, category)
  }

  /**
   * Subcategories use their own adapter and table; none of the category columns are touched.
   */
  public override suspend fun insertSubcategories(subcategories: List<SubcategoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSubcategoryEntity.insert(_connection, subcategories)
  }

  /**
   * Only the id is bound. With foreign keys on, the category's subcategories go with it.
   */
  public override suspend fun deleteCategory(category: CategoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCategoryEntity.handle(_connection, category)
  }

  /**
   * The row is found by the entity's id. If no row has that id, nothing changes.
   */
  public override suspend fun updateCategory(category: CategoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCategoryEntity.handle(_connection, category)
  }

  /**
   * Runs the interface's own body inside one transaction, so categories and subcategories are
   * committed together or not at all.
   */
  public override suspend fun insertCategoriesWithTransaction(categories: List<CategoryEntity>, subcategories: List<SubcategoryEntity>): Unit = performInTransactionSuspending(__db) {
    super@CategoryDao_Impl.insertCategoriesWithTransaction(categories, subcategories)
  }

  /**
   * The interface's body reads the roots and then one level below each; the transaction keeps all
   * those reads on the same database state.
   */
  public override suspend fun getNestedCategories(): List<Category> = performInTransactionSuspending(__db) {
    super@CategoryDao_Impl.getNestedCategories()
  }

  /**
   * Returns every category, roots and children alike, in whatever order SQLite yields; an empty
   * table gives an empty list.
   */
  public override suspend fun getAllCategories(): List<CategoryEntity> {
    val _sql: String = "SELECT * FROM categories"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<CategoryEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readCategoryEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null when no row matches; if several did, only the first would be read.
   */
  public override suspend fun getCategoryById(categoryId: String): CategoryEntity? {
    val _sql: String = "SELECT * FROM categories WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryId)
        val _result: CategoryEntity?
        if (_stmt.step()) {
          _result = readCategoryEntity(_stmt)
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
   * Deletes by id without loading the row; an unknown id deletes nothing and raises no error.
   */
  public override suspend fun deleteCategoryById(categoryId: String): Unit {
    val _sql: String = "DELETE FROM categories WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, categoryId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the categories table in one statement.
   */
  public override suspend fun clearAllCategories(): Unit {
    val _sql: String = "DELETE FROM categories"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) always yields one row, so the 0 branch is only a guard.
   */
  public override suspend fun getCategoriesCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM categories"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Roots are rows whose parent_category_id is NULL.
   */
  public override suspend fun getAllRootCategoriesWithChildren(): List<CategoryWithChildren> {
    val _sql: String = "SELECT * FROM categories WHERE parent_category_id IS NULL"
    // Read-only but inside a transaction, so the root query and the two child queries in
    // readCategoriesWithChildren see one consistent state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readCategoriesWithChildren(_connection, _stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same relation load over at most the one matching row; an unknown id yields an empty
   * list and so null.
   */
  public override suspend fun getCategoryWithChildren(categoryId: Int): CategoryWithChildren? {
    val _sql: String = "SELECT * FROM categories WHERE id = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, categoryId.toLong())
        readCategoriesWithChildren(_connection, _stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only one level down: grandchildren are not included, and a parentId with no children gives an
   * empty list.
   */
  public override suspend fun getDirectChildren(parentId: Int): List<CategoryEntity> {
    val _sql: String = "SELECT * FROM categories WHERE parent_category_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, parentId.toLong())
        val _result: MutableList<CategoryEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readCategoryEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches rows by their category_id column against the argument.
   */
  public override suspend fun getSubcategoriesByCategoryId(subcategoryId: Int): List<SubcategoryEntity> {
    val _sql: String = "SELECT * FROM subcategories WHERE category_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, subcategoryId.toLong())
        val _result: MutableList<SubcategoryEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(SubcategoryDao_Impl.readSubcategoryEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The categories table keeps a purchase as its is_available flag.
   */
  public override suspend fun updateHasPurchasedStateInCategory(categoryId: Int, hasPurchased: Boolean): Unit {
    // The Boolean is stored as 1 or 0. An unknown id updates no row.
    val _sql: String = "UPDATE categories SET is_available = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (hasPurchased) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, categoryId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun searchCategoriesByTitle(query: String): List<CategoryEntity> {
    // The argument is wrapped in % on both sides, so this is a substring match. An empty query
    // matches every row with a non-null title, and % or _ inside the query act as wildcards.
    // SQLite's LIKE ignores case only for ASCII letters.
    val _sql: String = "SELECT * FROM categories WHERE title LIKE '%' || ? || '%'"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        val _result: MutableList<CategoryEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readCategoryEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every row of _stmt and fills both relations: child categories by parent_category_id and
   * lists by category_id. A category with neither gets two empty lists.
   */
  private fun readCategoriesWithChildren(_connection: SQLiteConnection, _stmt: SQLiteStatement): List<CategoryWithChildren> {
    // Both maps are keyed by category id, so each parent owns one list per relation.
    val _collectionSubcategories: LongSparseArray<MutableList<CategoryEntity>> = LongSparseArray<MutableList<CategoryEntity>>()
    val _collectionLists: LongSparseArray<MutableList<SubcategoryEntity>> = LongSparseArray<MutableList<SubcategoryEntity>>()
    val _items: MutableList<CategoryEntity> = mutableListOf()
    while (_stmt.step()) {
      val _item: CategoryEntity = readCategoryEntity(_stmt)
      _items.add(_item)
      // A duplicate id would reuse the existing lists rather than reset them.
      if (!_collectionSubcategories.containsKey(_item.id.toLong())) {
        _collectionSubcategories.put(_item.id.toLong(), mutableListOf())
      }
      if (!_collectionLists.containsKey(_item.id.toLong())) {
        _collectionLists.put(_item.id.toLong(), mutableListOf())
      }
    }
    // Each fetch appends rows into the lists already in the map, so the lists in _items' entries
    // are filled in place.
    fetchCategoriesByParentCategoryId(_connection, _collectionSubcategories)
    fetchSubcategoriesByCategoryId(_connection, _collectionLists)
    return _items.map { _item ->
      val _tmpSubcategories: MutableList<CategoryEntity>? = _collectionSubcategories.get(_item.id.toLong())
      // Cannot fail: every item's id was put into both maps in the loop above.
      checkNotNull(_tmpSubcategories)
      val _tmpLists: MutableList<SubcategoryEntity>? = _collectionLists.get(_item.id.toLong())
      checkNotNull(_tmpLists)
      CategoryWithChildren(_item, _tmpSubcategories, _tmpLists)
    }
  }

  /**
   * Worked example: parent ids 3 and 7 give "SELECT * FROM `categories` WHERE `parent_category_id`
   * IN (?,?)" with 3 and 7 bound, and each child row is appended to its parent's list.
   */
  private fun fetchCategoriesByParentCategoryId(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<CategoryEntity>>) {
    // No parents means no query; the caller then returns an empty list.
    if (_map.isEmpty()) {
      return
    }
    // Batches of at most 999 keys, the cap used here for bound parameters in one statement.
    if (_map.size() > 999) {
      // The keys are split into smaller maps and this method runs on each, so every chunk reaches
      // the IN query below.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchCategoriesByParentCategoryId(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM `categories` WHERE `parent_category_id` IN (")
    appendPlaceholders(_stringBuilder, _map.size())
    _stringBuilder.append(")")
    val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.toString())
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      // If the result has no such column, the lists stay empty; the finally block still closes the
      // statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parent_category_id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        // Rows with a NULL parent id are skipped, and the safe call skips any key that is not in
        // the map.
        if (!_stmt.isNull(_itemKeyIndex)) {
          _map.get(_stmt.getLong(_itemKeyIndex))?.add(readCategoryEntity(_stmt))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same batching, placeholders and filling as fetchCategoriesByParentCategoryId, over
   * subcategories.category_id instead.
   */
  private fun fetchSubcategoriesByCategoryId(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<SubcategoryEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchSubcategoriesByCategoryId(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM `subcategories` WHERE `category_id` IN (")
    appendPlaceholders(_stringBuilder, _map.size())
    _stringBuilder.append(")")
    val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.toString())
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "category_id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        if (!_stmt.isNull(_itemKeyIndex)) {
          _map.get(_stmt.getLong(_itemKeyIndex))?.add(SubcategoryDao_Impl.readSubcategoryEntity(_stmt))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are used: every field is written as SQLite integer, text or NULL.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Binds positions 1 to 9 in the column order of the INSERT and UPDATE above.
     */
    private fun bindCategoryEntity(statement: SQLiteStatement, entity: CategoryEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.title)
      statement.bindText(3, entity.emoji)
      statement.bindText(4, entity.wordCount)
      statement.bindLong(5, entity.price.toLong())
      statement.bindLong(6, entity.subcategoryCount.toLong())
      statement.bindText(7, entity.learnedWordCount)
      // Stored as 1 or 0; readCategoryEntity treats any nonzero value as true.
      val _tmp: Int = if (entity.isAvailable) 1 else 0
      statement.bindLong(8, _tmp.toLong())
      val _tmpParentCategoryId: Int? = entity.parentCategoryId
      // A root category stores NULL here; that is what getAllRootCategoriesWithChildren selects
      // on.
      if (_tmpParentCategoryId == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpParentCategoryId.toLong())
      }
    }

    /**
     * Reads the current row of a "SELECT *" over categories; columns are found by name.
     */
    private fun readCategoryEntity(_stmt: SQLiteStatement): CategoryEntity {
      // NULL is checked first because getLong would return 0 for a NULL column.
      val _columnIndexOfParentCategoryId: Int = getColumnIndexOrThrow(_stmt, "parent_category_id")
      val _tmpParentCategoryId: Int?
      if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
        _tmpParentCategoryId = null
      } else {
        _tmpParentCategoryId = _stmt.getLong(_columnIndexOfParentCategoryId).toInt()
      }
      return CategoryEntity(
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "emoji")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "word_count")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "price")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "subcategory_count")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "learned_word_count")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_available")).toInt() != 0,
        _tmpParentCategoryId,
      )
    }
  }
}
