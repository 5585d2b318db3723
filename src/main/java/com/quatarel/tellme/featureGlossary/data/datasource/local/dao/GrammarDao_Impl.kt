/*
 * Stores and loads grammar lessons and their slides in a Room database through raw SQL on SQLite
 * connections. Writes go through adapters set up once in the initializer; each adapter pairs a
 * fixed statement with a bind step that copies one entity's fields into numbered parameters. The
 * two list queries read grammar rows in two passes over one statement: the first pass gathers
 * grammar ids into a LongSparseArray, fetchSlidesByGrammarId fills that array with matching
 * slides, and the second pass builds each GrammarWithSlides. A single SubcategoryListConvertor
 * turns slide bubble lists into text on write and back into lists on read.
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
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarWithSlides
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SlideEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class GrammarDao_Impl(
  __db: RoomDatabase,
) : GrammarDao {
  /**
   * Database that every method hands to performSuspending or performInTransactionSuspending, which
   * supply the SQLiteConnection each block runs on.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter for grammar rows; it replaces any row whose key is already present instead of
   * failing.
   */
  private val __insertAdapterOfGrammarEntity: EntityInsertAdapter<GrammarEntity>

  /**
   * Insert adapter for slide rows, with the same replace-on-conflict rule as the grammar adapter.
   */
  private val __insertAdapterOfSlideEntity: EntityInsertAdapter<SlideEntity>

  /**
   * Delete adapter for grammars; only the id of the passed entity is used to find the row.
   */
  private val __deleteAdapterOfGrammarEntity: EntityDeleteOrUpdateAdapter<GrammarEntity>

  /**
   * Update adapter for grammars; it rewrites every column of the row whose id equals the entity's
   * id.
   */
  private val __updateAdapterOfGrammarEntity: EntityDeleteOrUpdateAdapter<GrammarEntity>

  /**
   * Shared by the slide insert adapter and fetchSlidesByGrammarId, so the text written for a
   * bubble list is read back by the same converter.
   */
  private val __subcategoryListConvertor: SubcategoryListConvertor = SubcategoryListConvertor()
  init {
    this.__db = __db
    this.__insertAdapterOfGrammarEntity = object : EntityInsertAdapter<GrammarEntity>() {
      // nullif(?, 0) sends NULL in place of an id of 0. For example, an entity with id 0 is
      // inserted with a NULL key, and an entity with id 7 is stored under key 7.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `grammars` (`id`,`level`,`title`,`is_saved`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GrammarEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpLevel: String? = entity.level
        if (_tmpLevel == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLevel)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        // SQLite has no boolean type, so isSaved is stored as 1 for true and 0 for false; the
        // readers treat any nonzero value as true.
        val _tmp: Int = if (entity.isSaved) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }
    this.__insertAdapterOfSlideEntity = object : EntityInsertAdapter<SlideEntity>() {
      // Twenty-three columns are listed; bind must fill parameters 1 to 23 in this exact order,
      // and the slide query in fetchSlidesByGrammarId reads them back in the same order.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `slides` (`id`,`title`,`image_file_id`,`phonetic_uk`,`audio_phonetic_uk`,`phonetic_us`,`audio_phonetic_us`,`subtitle_1`,`voice_file_id`,`body`,`spaced_texts`,`bubbles`,`subtitle_2`,`bubbles_2`,`bullet_1`,`example1`,`bullet_2`,`example2`,`bullet_3`,`example3`,`numerics`,`word_id`,`grammar_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SlideEntity) {
        // Bound as is; with nullif in the statement, a slide whose id is 0 gets a NULL key.
        statement.bindLong(1, entity.id)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpImageFileID: String? = entity.imageFileID
        if (_tmpImageFileID == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpImageFileID)
        }
        val _tmpPhoneticUk: String? = entity.phoneticUk
        if (_tmpPhoneticUk == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPhoneticUk)
        }
        val _tmpAudioPhoneticUk: String? = entity.audioPhoneticUk
        if (_tmpAudioPhoneticUk == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAudioPhoneticUk)
        }
        val _tmpPhoneticUs: String? = entity.phoneticUs
        if (_tmpPhoneticUs == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPhoneticUs)
        }
        val _tmpAudioPhoneticUs: String? = entity.audioPhoneticUs
        if (_tmpAudioPhoneticUs == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAudioPhoneticUs)
        }
        val _tmpSubTitle1: String? = entity.subTitle1
        if (_tmpSubTitle1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpSubTitle1)
        }
        val _tmpVoiceFileID: String? = entity.voiceFileID
        if (_tmpVoiceFileID == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpVoiceFileID)
        }
        val _tmpBody: String? = entity.body
        if (_tmpBody == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpBody)
        }
        val _tmpSpacedTexts: String? = entity.spacedTexts
        if (_tmpSpacedTexts == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpSpacedTexts)
        }
        // A null list is stored as SQL NULL without calling the converter; a non-null list goes
        // through fromStringList and is stored as text in column 12.
        val _tmpBubbles: List<String>? = entity.bubbles1
        val _tmp: String?
        if (_tmpBubbles == null) {
          _tmp = null
        } else {
          _tmp = __subcategoryListConvertor.fromStringList(_tmpBubbles)
        }
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp)
        }
        val _tmpSubTitle2: String? = entity.subTitle2
        if (_tmpSubTitle2 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSubTitle2)
        }
        // The second bubble list follows the same null rule and converter as the first one, but
        // goes to column 14.
        val _tmpBubbles2: List<String>? = entity.bubbles2
        val _tmp_1: String?
        if (_tmpBubbles2 == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = __subcategoryListConvertor.fromStringList(_tmpBubbles2)
        }
        if (_tmp_1 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_1)
        }
        val _tmpBullet1: String? = entity.bullet1
        if (_tmpBullet1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpBullet1)
        }
        val _tmpExample1: String? = entity.example1
        if (_tmpExample1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpExample1)
        }
        val _tmpBullet2: String? = entity.bullet2
        if (_tmpBullet2 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpBullet2)
        }
        val _tmpExample2: String? = entity.example2
        if (_tmpExample2 == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpExample2)
        }
        val _tmpBullet3: String? = entity.bullet3
        if (_tmpBullet3 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpBullet3)
        }
        val _tmpExample3: String? = entity.example3
        if (_tmpExample3 == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpExample3)
        }
        val _tmpNumerics: String? = entity.numerics
        if (_tmpNumerics == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpNumerics)
        }
        // A null wordId is stored as NULL.
        val _tmpWordId: Long? = entity.wordId
        if (_tmpWordId == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpWordId)
        }
        // The grammar_id column is what fetchSlidesByGrammarId matches on; a slide stored with
        // NULL here is never attached to any grammar.
        val _tmpGrammarId: Int? = entity.grammarId
        if (_tmpGrammarId == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpGrammarId.toLong())
        }
      }
    }
    this.__deleteAdapterOfGrammarEntity = object : EntityDeleteOrUpdateAdapter<GrammarEntity>() {
      // Rows are matched by key only, so level, title and saved state in the passed entity do not
      // affect what is deleted.
      protected override fun createQuery(): String = "DELETE FROM `grammars` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GrammarEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfGrammarEntity = object : EntityDeleteOrUpdateAdapter<GrammarEntity>() {
      // OR ABORT makes a constraint failure stop this statement and throw instead of replacing
      // other rows.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `grammars` SET `id` = ?,`level` = ?,`title` = ?,`is_saved` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GrammarEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpLevel: String? = entity.level
        if (_tmpLevel == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLevel)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTitle)
        }
        val _tmp: Int = if (entity.isSaved) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        // Parameter 5 is the WHERE key; it comes from the same entity.id as parameter 1, so the
        // key column is rewritten with the value it already holds.
        statement.bindLong(5, entity.id.toLong())
      }
    }
  }

  /**
   * Runs as a write (not read-only) inside a transaction.
   */
  public override suspend fun insertGrammar(grammarEntity: GrammarEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfGrammarEntity.insert(_connection, grammarEntity)
  }

  /**
   * All grammars in the list are written within the one transaction opened by performSuspending.
   */
  public override suspend fun insertGrammars(grammars: List<GrammarEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfGrammarEntity.insert(_connection, grammars)
  }

  /**
   * Slides whose key already exists are replaced, including their grammar_id link.
   */
  public override suspend fun insertSlides(slides: List<SlideEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSlideEntity.insert(_connection, slides)
  }

  /**
   * Deleting an entity whose id has no row changes nothing and raises no error.
   */
  public override suspend fun deleteGrammar(grammarEntity: GrammarEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfGrammarEntity.handle(_connection, grammarEntity)
  }

  /**
   * If no row has the entity's id, the UPDATE matches nothing and the database is left unchanged.
   */
  public override suspend fun updateGrammar(grammarEntity: GrammarEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfGrammarEntity.handle(_connection, grammarEntity)
  }

  /**
   * Runs the interface's own default body for this method inside one transaction, so the writes it
   * makes are committed together or rolled back together.
   */
  public override suspend fun insertGrammarWithSlides(grammars: List<GrammarEntity>, slides: List<SlideEntity>): Unit = performInTransactionSuspending(__db) {
    super@GrammarDao_Impl.insertGrammarWithSlides(grammars, slides)
  }

  public override suspend fun getGrammarById(grammarId: Long): GrammarEntity {
    val _sql: String = "SELECT * FROM grammars WHERE id = ?"
    // Read-only and without a transaction, since a single row is read with one statement.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, grammarId)
        // Column positions are looked up by name because SELECT * does not fix their order; a
        // missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIsSaved: Int = getColumnIndexOrThrow(_stmt, "is_saved")
        val _result: GrammarEntity
        // Only the first row is used; any further rows with the same id are ignored.
        if (_stmt.step()) {
          val _tmpId: Int
          // The key is read as a Long and narrowed to Int to fit GrammarEntity.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLevel: String?
          if (_stmt.isNull(_columnIndexOfLevel)) {
            _tmpLevel = null
          } else {
            _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpIsSaved: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSaved).toInt()
          _tmpIsSaved = _tmp != 0
          _result = GrammarEntity(_tmpId, _tmpLevel, _tmpTitle, _tmpIsSaved)
        } else {
          // When no grammar has this id, the call throws IllegalStateException rather than
          // returning null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.quatarel.tellme.featureGlossary.`data`.datasource.local.entity.GrammarEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every grammar whose level text equals the argument, each paired with its slides; no
   * match gives an empty list.
   */
  public override suspend fun getGrammarsByLevel(level: String): List<GrammarWithSlides> {
    val _sql: String = "SELECT * FROM grammars WHERE level = ?"
    // Read-only but inside a transaction, because the grammar statement is stepped twice with the
    // slide query between the passes, and all three must see the same data.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, level)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIsSaved: Int = getColumnIndexOrThrow(_stmt, "is_saved")
        // Maps each grammar id to the slide list that will be attached to it; the lists are filled
        // by fetchSlidesByGrammarId.
        val _collectionSlideList: LongSparseArray<MutableList<SlideEntity>> = LongSparseArray<MutableList<SlideEntity>>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          // If an id appears twice, both rows share one list instead of the second overwriting the
          // first.
          if (!_collectionSlideList.containsKey(_tmpKey)) {
            _collectionSlideList.put(_tmpKey, mutableListOf<SlideEntity>())
          }
        }
        // Rewinds the statement so the second loop reads the same rows again from the start.
        _stmt.reset()
        // Must run before the second pass, so the lists are already filled when they are attached
        // to the grammars.
        fetchSlidesByGrammarId(_connection, _collectionSlideList)
        val _result: MutableList<GrammarWithSlides> = mutableListOf<GrammarWithSlides>()
        while (_stmt.step()) {
          val _item: GrammarEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLevel: String?
          if (_stmt.isNull(_columnIndexOfLevel)) {
            _tmpLevel = null
          } else {
            _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpIsSaved: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSaved).toInt()
          _tmpIsSaved = _tmp != 0
          _item = GrammarEntity(_tmpId, _tmpLevel, _tmpTitle, _tmpIsSaved)
          // The same list object that was filled by the slide fetch is handed to
          // GrammarWithSlides, not a copy.
          val _tmpRelation: MutableList<SlideEntity>? = _collectionSlideList.get(_stmt.getLong(_columnIndexOfId))
          // Always passes, since the first pass put a list under every id this pass can meet.
          checkNotNull(_tmpRelation)
          _result.add(GrammarWithSlides(_item, _tmpRelation))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every saved grammar with its slides, built the same two-pass way as
   * getGrammarsByLevel; there is no level parameter, so saved grammars of all levels are returned.
   */
  public override suspend fun getBookmarkedGrammarsByLevel(): List<GrammarWithSlides> {
    // Matches only rows whose stored value is exactly 1, which is what the adapters and
    // updateSavedStatus write for true.
    val _sql: String = "SELECT * FROM grammars WHERE is_saved = 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfIsSaved: Int = getColumnIndexOrThrow(_stmt, "is_saved")
        val _collectionSlideList: LongSparseArray<MutableList<SlideEntity>> = LongSparseArray<MutableList<SlideEntity>>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionSlideList.containsKey(_tmpKey)) {
            _collectionSlideList.put(_tmpKey, mutableListOf<SlideEntity>())
          }
        }
        _stmt.reset()
        fetchSlidesByGrammarId(_connection, _collectionSlideList)
        val _result: MutableList<GrammarWithSlides> = mutableListOf<GrammarWithSlides>()
        while (_stmt.step()) {
          val _item: GrammarEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLevel: String?
          if (_stmt.isNull(_columnIndexOfLevel)) {
            _tmpLevel = null
          } else {
            _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpIsSaved: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsSaved).toInt()
          _tmpIsSaved = _tmp != 0
          _item = GrammarEntity(_tmpId, _tmpLevel, _tmpTitle, _tmpIsSaved)
          val _tmpRelation: MutableList<SlideEntity>? = _collectionSlideList.get(_stmt.getLong(_columnIndexOfId))
          checkNotNull(_tmpRelation)
          _result.add(GrammarWithSlides(_item, _tmpRelation))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the saved flag of one grammar and leaves level and title as they are.
   */
  public override suspend fun updateSavedStatus(id: Int, isSaved: Boolean): Unit {
    val _sql: String = "UPDATE grammars SET is_saved = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Converted to 1 or 0 so the bookmarked query, which filters on is_saved = 1, finds rows
        // saved through this path.
        val _tmp: Int = if (isSaved) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        // A single step runs the UPDATE; an id with no row updates nothing and does not throw.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearAllGrammars(): Unit {
    // Removes every grammar row; the slides table is not touched by this statement.
    val _sql: String = "DELETE FROM grammars"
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
   * Fills each list in the map with the slides whose grammar_id equals that list's key, leaving
   * lists empty when no slide matches.
   */
  private fun fetchSlidesByGrammarId(
    _connection: SQLiteConnection,
    _map: LongSparseArray<MutableList<SlideEntity>>,
  ) {
    // No keys means there is nothing to query, so no statement is prepared.
    if (_map.isEmpty()) {
      return
    }
    // Keeps each IN list within 999 bound parameters: larger maps are passed to the helper, which
    // calls this method again on smaller maps and copies the filled lists back.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        fetchSlidesByGrammarId(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Columns are named explicitly in SlideEntity order, which lets the reads below use fixed
    // positions 0 to 22 instead of looking them up by name.
    _stringBuilder.append("SELECT `id`,`title`,`image_file_id`,`phonetic_uk`,`audio_phonetic_uk`,`phonetic_us`,`audio_phonetic_us`,`subtitle_1`,`voice_file_id`,`body`,`spaced_texts`,`bubbles`,`subtitle_2`,`bubbles_2`,`bullet_1`,`example1`,`bullet_2`,`example2`,`bullet_3`,`example3`,`numerics`,`word_id`,`grammar_id` FROM `slides` WHERE `grammar_id` IN (")
    val _inputSize: Int = _map.size()
    // With three keys, for example, this yields IN (?,?,?), and the loop below binds keyAt(0),
    // keyAt(1) and keyAt(2) to parameters 1, 2 and 3.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    var _argIndex: Int = 1
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // A result with no grammar_id column gives -1, and the method returns with every list still
      // empty; the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "grammar_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions depend on the column order in the SELECT above; adding or moving a column
      // there means renumbering them.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfTitle: Int = 1
      val _cursorIndexOfImageFileID: Int = 2
      val _cursorIndexOfPhoneticUk: Int = 3
      val _cursorIndexOfAudioPhoneticUk: Int = 4
      val _cursorIndexOfPhoneticUs: Int = 5
      val _cursorIndexOfAudioPhoneticUs: Int = 6
      val _cursorIndexOfSubTitle1: Int = 7
      val _cursorIndexOfVoiceFileID: Int = 8
      val _cursorIndexOfBody: Int = 9
      val _cursorIndexOfSpacedTexts: Int = 10
      val _cursorIndexOfBubbles1: Int = 11
      val _cursorIndexOfSubTitle2: Int = 12
      val _cursorIndexOfBubbles2: Int = 13
      val _cursorIndexOfBullet1: Int = 14
      val _cursorIndexOfExample1: Int = 15
      val _cursorIndexOfBullet2: Int = 16
      val _cursorIndexOfExample2: Int = 17
      val _cursorIndexOfBullet3: Int = 18
      val _cursorIndexOfExample3: Int = 19
      val _cursorIndexOfNumerics: Int = 20
      val _cursorIndexOfWordId: Int = 21
      val _cursorIndexOfGrammarId: Int = 22
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex)
        }
        // A slide whose grammar_id is NULL, or whose key is not in the map, is skipped.
        if (_tmpKey != null) {
          val _tmpRelation: MutableList<SlideEntity>? = _map.get(_tmpKey)
          if (_tmpRelation != null) {
            val _item_1: SlideEntity
            val _tmpId: Long
            _tmpId = _stmt.getLong(_cursorIndexOfId)
            val _tmpTitle: String?
            if (_stmt.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
            }
            val _tmpImageFileID: String?
            if (_stmt.isNull(_cursorIndexOfImageFileID)) {
              _tmpImageFileID = null
            } else {
              _tmpImageFileID = _stmt.getText(_cursorIndexOfImageFileID)
            }
            val _tmpPhoneticUk: String?
            if (_stmt.isNull(_cursorIndexOfPhoneticUk)) {
              _tmpPhoneticUk = null
            } else {
              _tmpPhoneticUk = _stmt.getText(_cursorIndexOfPhoneticUk)
            }
            val _tmpAudioPhoneticUk: String?
            if (_stmt.isNull(_cursorIndexOfAudioPhoneticUk)) {
              _tmpAudioPhoneticUk = null
            } else {
              _tmpAudioPhoneticUk = _stmt.getText(_cursorIndexOfAudioPhoneticUk)
            }
            val _tmpPhoneticUs: String?
            if (_stmt.isNull(_cursorIndexOfPhoneticUs)) {
              _tmpPhoneticUs = null
            } else {
              _tmpPhoneticUs = _stmt.getText(_cursorIndexOfPhoneticUs)
            }
            val _tmpAudioPhoneticUs: String?
            if (_stmt.isNull(_cursorIndexOfAudioPhoneticUs)) {
              _tmpAudioPhoneticUs = null
            } else {
              _tmpAudioPhoneticUs = _stmt.getText(_cursorIndexOfAudioPhoneticUs)
            }
            val _tmpSubTitle1: String?
            if (_stmt.isNull(_cursorIndexOfSubTitle1)) {
              _tmpSubTitle1 = null
            } else {
              _tmpSubTitle1 = _stmt.getText(_cursorIndexOfSubTitle1)
            }
            val _tmpVoiceFileID: String?
            if (_stmt.isNull(_cursorIndexOfVoiceFileID)) {
              _tmpVoiceFileID = null
            } else {
              _tmpVoiceFileID = _stmt.getText(_cursorIndexOfVoiceFileID)
            }
            val _tmpBody: String?
            if (_stmt.isNull(_cursorIndexOfBody)) {
              _tmpBody = null
            } else {
              _tmpBody = _stmt.getText(_cursorIndexOfBody)
            }
            val _tmpSpacedTexts: String?
            if (_stmt.isNull(_cursorIndexOfSpacedTexts)) {
              _tmpSpacedTexts = null
            } else {
              _tmpSpacedTexts = _stmt.getText(_cursorIndexOfSpacedTexts)
            }
            val _tmpBubbles1: List<String>?
            val _tmp: String?
            if (_stmt.isNull(_cursorIndexOfBubbles1)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_cursorIndexOfBubbles1)
            }
            // A NULL bubbles column stays a null list; only non-null text is passed to
            // toStringList.
            _tmpBubbles1 = _tmp?.let { __subcategoryListConvertor.toStringList(it) }
            val _tmpSubTitle2: String?
            if (_stmt.isNull(_cursorIndexOfSubTitle2)) {
              _tmpSubTitle2 = null
            } else {
              _tmpSubTitle2 = _stmt.getText(_cursorIndexOfSubTitle2)
            }
            val _tmpBubbles2: List<String>?
            val _tmp_1: String?
            if (_stmt.isNull(_cursorIndexOfBubbles2)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_cursorIndexOfBubbles2)
            }
            _tmpBubbles2 = _tmp_1?.let { __subcategoryListConvertor.toStringList(it) }
            val _tmpBullet1: String?
            if (_stmt.isNull(_cursorIndexOfBullet1)) {
              _tmpBullet1 = null
            } else {
              _tmpBullet1 = _stmt.getText(_cursorIndexOfBullet1)
            }
            val _tmpExample1: String?
            if (_stmt.isNull(_cursorIndexOfExample1)) {
              _tmpExample1 = null
            } else {
              _tmpExample1 = _stmt.getText(_cursorIndexOfExample1)
            }
            val _tmpBullet2: String?
            if (_stmt.isNull(_cursorIndexOfBullet2)) {
              _tmpBullet2 = null
            } else {
              _tmpBullet2 = _stmt.getText(_cursorIndexOfBullet2)
            }
            val _tmpExample2: String?
            if (_stmt.isNull(_cursorIndexOfExample2)) {
              _tmpExample2 = null
            } else {
              _tmpExample2 = _stmt.getText(_cursorIndexOfExample2)
            }
            val _tmpBullet3: String?
            if (_stmt.isNull(_cursorIndexOfBullet3)) {
              _tmpBullet3 = null
            } else {
              _tmpBullet3 = _stmt.getText(_cursorIndexOfBullet3)
            }
            val _tmpExample3: String?
            if (_stmt.isNull(_cursorIndexOfExample3)) {
              _tmpExample3 = null
            } else {
              _tmpExample3 = _stmt.getText(_cursorIndexOfExample3)
            }
            val _tmpNumerics: String?
            if (_stmt.isNull(_cursorIndexOfNumerics)) {
              _tmpNumerics = null
            } else {
              _tmpNumerics = _stmt.getText(_cursorIndexOfNumerics)
            }
            val _tmpWordId: Long?
            if (_stmt.isNull(_cursorIndexOfWordId)) {
              _tmpWordId = null
            } else {
              _tmpWordId = _stmt.getLong(_cursorIndexOfWordId)
            }
            val _tmpGrammarId: Int?
            if (_stmt.isNull(_cursorIndexOfGrammarId)) {
              _tmpGrammarId = null
            } else {
              // The key is read as a Long and narrowed to Int to fit SlideEntity's grammarId.
              _tmpGrammarId = _stmt.getLong(_cursorIndexOfGrammarId).toInt()
            }
            _item_1 = SlideEntity(_tmpId, _tmpTitle, _tmpImageFileID, _tmpPhoneticUk, _tmpAudioPhoneticUk, _tmpPhoneticUs, _tmpAudioPhoneticUs, _tmpSubTitle1, _tmpVoiceFileID, _tmpBody, _tmpSpacedTexts, _tmpBubbles1, _tmpSubTitle2, _tmpBubbles2, _tmpBullet1, _tmpExample1, _tmpBullet2, _tmpExample2, _tmpBullet3, _tmpExample3, _tmpNumerics, _tmpWordId, _tmpGrammarId)
            // Slides are appended in the order SQLite returns them, since the query has no ORDER
            // BY.
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      // Closed in finally so the statement is released both after a normal finish and after an
      // early return or exception.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list; the one converter this class uses is created directly in its field
     * rather than supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
