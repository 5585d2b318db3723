/*
 * Stores glossary words and their slides in SQLite through Room and implements WordDao with one
 * prepared statement per operation. Writes go through entity adapters that bind each entity field
 * to a numbered placeholder. Reads step a statement and rebuild each WordEntity column by column.
 * Queries that return words with slides run in a transaction and read in two passes. The first
 * pass collects word ids into a LongSparseArray of empty lists, the private slide fetcher fills
 * those lists with one IN query per batch of at most 999 ids, and the second pass pairs each word
 * with its list. The slide insert adapter and the slide reader share one list converter instance,
 * which turns bubble lists into text and back.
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
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SlideEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.WordEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.WordWithSlide
import kotlin.reflect.KClass

/**
 * Every method borrows a connection from the given RoomDatabase through performSuspending. Every
 * field of the class is a val set at construction.
 */
@Suppress("ClassName", "UNCHECKED_CAST", "LocalVariableName")
public class WordDao_Impl(
  private val __db: RoomDatabase,
) : WordDao {
  /**
   * Turns slide bubble lists into one text value on insert and back into a list on read. Null
   * lists bypass it and are stored as SQL NULL.
   */
  private val __subcategoryListConvertor: SubcategoryListConvertor = SubcategoryListConvertor()

  /**
   * Insert-or-replace adapter for words. A row whose key collides with an existing one replaces it
   * instead of failing, so inserting the same id twice leaves the later values.
   */
  private val __insertAdapterOfWordEntity: EntityInsertAdapter<WordEntity> = object : EntityInsertAdapter<WordEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `words` (`id`,`name`,`level`,`parts_of_speech`,`image`,`video`,`categories`,`category_id`,`is_saved`) VALUES (?,?,?,?,?,?,?,?,?)"

    // Placeholders are 1-based and follow the column order in the query. Nullable fields bind SQL
    // NULL, and non-null Int fields are widened to Long.
    protected override fun bind(statement: SQLiteStatement, entity: WordEntity) {
      // The id is bound as given, with no nullif as in the slide insert, so an id of 0 is stored
      // as 0.
      statement.bindLong(1, entity.id)
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpName)
      }
      val _tmpLevel: Int? = entity.level
      if (_tmpLevel == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpLevel.toLong())
      }
      val _tmpPartsOfSpeech: Int? = entity.partsOfSpeech
      if (_tmpPartsOfSpeech == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpPartsOfSpeech.toLong())
      }
      val _tmpImage: String? = entity.image
      if (_tmpImage == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpImage)
      }
      val _tmpVideo: String? = entity.video
      if (_tmpVideo == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpVideo)
      }
      val _tmpCategories: String? = entity.categories
      if (_tmpCategories == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpCategories)
      }
      // categoryId is non-nullable, so it is always bound as a number.
      statement.bindLong(8, entity.categoryId.toLong())
      // Booleans are stored as 1 or 0 because SQLite has no boolean type. Readers turn any
      // non-zero value back into true.
      val _tmpIsSaved: Int = if (entity.isSaved) 1 else 0
      statement.bindLong(9, _tmpIsSaved.toLong())
    }
  }

  /**
   * Insert-or-replace adapter for slides, with 23 placeholders matching the 23 listed columns.
   */
  private val __insertAdapterOfSlideEntity: EntityInsertAdapter<SlideEntity> = object : EntityInsertAdapter<SlideEntity>() {
    // nullif(?, 0) turns a bound id of 0 into NULL, so a slide built with id 0 does not write 0
    // into the key. For an INTEGER PRIMARY KEY column, SQLite then picks a new rowid.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `slides` (`id`,`title`,`image_file_id`,`phonetic_uk`,`audio_phonetic_uk`,`phonetic_us`,`audio_phonetic_us`,`subtitle_1`,`voice_file_id`,`body`,`spaced_texts`,`bubbles`,`subtitle_2`,`bubbles_2`,`bullet_1`,`example1`,`bullet_2`,`example2`,`bullet_3`,`example3`,`numerics`,`word_id`,`grammar_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SlideEntity) {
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
      // The bubble list goes through the converter only when it is non-null. A null list skips the
      // converter and binds NULL, so the converter never receives null.
      val _tmpBubbles1: List<String>? = entity.bubbles1
      val _tmpBubbles1_1: String? = if (_tmpBubbles1 == null) {
        null
      } else {
        this@WordDao_Impl.__subcategoryListConvertor.fromStringList(_tmpBubbles1)
      }
      if (_tmpBubbles1_1 == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpBubbles1_1)
      }
      val _tmpSubTitle2: String? = entity.subTitle2
      if (_tmpSubTitle2 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpSubTitle2)
      }
      // Same null bypass as the first bubble list, bound at position 14 to the bubbles_2 column.
      val _tmpBubbles2: List<String>? = entity.bubbles2
      val _tmpBubbles2_1: String? = if (_tmpBubbles2 == null) {
        null
      } else {
        this@WordDao_Impl.__subcategoryListConvertor.fromStringList(_tmpBubbles2)
      }
      if (_tmpBubbles2_1 == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpBubbles2_1)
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
      // wordId is the column the slide fetcher matches against word ids. A slide stored with a
      // NULL wordId is never attached to any word when read back.
      val _tmpWordId: Long? = entity.wordId
      if (_tmpWordId == null) {
        statement.bindNull(22)
      } else {
        statement.bindLong(22, _tmpWordId)
      }
      val _tmpGrammarId: Int? = entity.grammarId
      if (_tmpGrammarId == null) {
        statement.bindNull(23)
      } else {
        statement.bindLong(23, _tmpGrammarId.toLong())
      }
    }
  }

  /**
   * Deletes by primary key only, so the other fields of the passed entity are ignored. An id with
   * no row deletes nothing.
   */
  private val __deleteAdapterOfWordEntity: EntityDeleteOrUpdateAdapter<WordEntity> = object : EntityDeleteOrUpdateAdapter<WordEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `words` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: WordEntity) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * Update adapter keyed on the entity's own id. OR ABORT makes a constraint violation stop the
   * statement with an error instead of skipping or replacing rows.
   */
  private val __updateAdapterOfWordEntity: EntityDeleteOrUpdateAdapter<WordEntity> = object : EntityDeleteOrUpdateAdapter<WordEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `words` SET `id` = ?,`name` = ?,`level` = ?,`parts_of_speech` = ?,`image` = ?,`video` = ?,`categories` = ?,`category_id` = ?,`is_saved` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: WordEntity) {
      statement.bindLong(1, entity.id)
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpName)
      }
      val _tmpLevel: Int? = entity.level
      if (_tmpLevel == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpLevel.toLong())
      }
      val _tmpPartsOfSpeech: Int? = entity.partsOfSpeech
      if (_tmpPartsOfSpeech == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpPartsOfSpeech.toLong())
      }
      val _tmpImage: String? = entity.image
      if (_tmpImage == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpImage)
      }
      val _tmpVideo: String? = entity.video
      if (_tmpVideo == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpVideo)
      }
      val _tmpCategories: String? = entity.categories
      if (_tmpCategories == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpCategories)
      }
      statement.bindLong(8, entity.categoryId.toLong())
      val _tmpIsSaved: Int = if (entity.isSaved) 1 else 0
      statement.bindLong(9, _tmpIsSaved.toLong())
      // The same id is bound again for the WHERE clause, so the SET at position 1 rewrites id to
      // its own value. With no matching row, the update changes nothing.
      statement.bindLong(10, entity.id)
    }
  }

  /**
   * The flags mean not read-only and in a transaction, so each write runs in its own transaction
   * on a connection that allows writes.
   */
  public override suspend fun insertWord(word: WordEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWordEntity.insert(_connection, word)
  }

  /**
   * The whole list is inserted inside one transaction, so an exception on any element rolls back
   * the elements inserted before it.
   */
  public override suspend fun insertWords(words: List<WordEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWordEntity.insert(_connection, words)
  }

  /**
   * Slides follow the same nullif rule for id 0, and like insertWords the batch is one
   * transaction.
   */
  public override suspend fun insertSlides(slides: List<SlideEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSlideEntity.insert(_connection, slides)
  }

  public override suspend fun deleteWord(word: WordEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfWordEntity.handle(_connection, word)
  }

  public override suspend fun updateWord(word: WordEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfWordEntity.handle(_connection, word)
  }

  /**
   * Runs the WordDao interface's own default body inside a single transaction. Every write it
   * makes commits together, or all roll back if it throws.
   */
  public override suspend fun insertWordWithSlides(words: List<WordEntity>, slides: List<SlideEntity>): Unit = performInTransactionSuspending(__db) {
    super@WordDao_Impl.insertWordWithSlides(words, slides)
  }

  /**
   * Read-only and outside a transaction, since a single SELECT needs no grouping. Column positions
   * are looked up by name, so a missing column throws before any row is read.
   */
  public override suspend fun getWordById(wordId: Long): WordEntity = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM words WHERE id = ?"
    // use closes the statement when the block ends, even when a column lookup or error() throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, wordId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
      val _columnIndexOfPartsOfSpeech: Int = getColumnIndexOrThrow(_stmt, "parts_of_speech")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "video")
      val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfIsSaved: Int = getColumnIndexOrThrow(_stmt, "is_saved")
      val _result: WordEntity
      // Only the first row is read; since id is matched exactly, at most that row is expected.
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpLevel: Int?
        if (_stmt.isNull(_columnIndexOfLevel)) {
          _tmpLevel = null
        } else {
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
        }
        val _tmpPartsOfSpeech: Int?
        if (_stmt.isNull(_columnIndexOfPartsOfSpeech)) {
          _tmpPartsOfSpeech = null
        } else {
          _tmpPartsOfSpeech = _stmt.getLong(_columnIndexOfPartsOfSpeech).toInt()
        }
        val _tmpImage: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage)
        }
        val _tmpVideo: String?
        if (_stmt.isNull(_columnIndexOfVideo)) {
          _tmpVideo = null
        } else {
          _tmpVideo = _stmt.getText(_columnIndexOfVideo)
        }
        val _tmpCategories: String?
        if (_stmt.isNull(_columnIndexOfCategories)) {
          _tmpCategories = null
        } else {
          _tmpCategories = _stmt.getText(_columnIndexOfCategories)
        }
        val _tmpCategoryId: Int
        // category_id is read with getLong, so a NULL there comes back as 0, SQLite's conversion
        // of NULL to an integer.
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
        val _tmpIsSaved: Boolean
        // Any non-zero is_saved becomes true; for example, a stored 2 reads as true.
        _tmpIsSaved = _stmt.getLong(_columnIndexOfIsSaved).toInt() != 0
        _result = WordEntity(_tmpId,_tmpName,_tmpLevel,_tmpPartsOfSpeech,_tmpImage,_tmpVideo,_tmpCategories,_tmpCategoryId,_tmpIsSaved)
      } else {
        // An id with no row throws IllegalStateException rather than returning null. Callers must
        // pass an existing id or catch the exception.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.quatarel.tellme.featureGlossary.`data`.datasource.local.entity.WordEntity>.")
      }
      _result
    }
  }

  /**
   * Runs read-only but inside a transaction, so the word query and the slide query see the same
   * data between the two passes.
   */
  public override suspend fun getWordsByCategory(categoryId: Int): List<WordWithSlide> = performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM words WHERE category_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // categoryId is widened to Long, and this binding stays in effect across the reset below.
      _stmt.bindLong(_argIndex, categoryId.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
      val _columnIndexOfPartsOfSpeech: Int = getColumnIndexOrThrow(_stmt, "parts_of_speech")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "video")
      val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfIsSaved: Int = getColumnIndexOrThrow(_stmt, "is_saved")
      // Keys are word ids, and each value is the list that the slide fetcher fills and that the
      // result objects then hold directly.
      val _collectionSlides: LongSparseArray<MutableList<SlideEntity>> = LongSparseArray<MutableList<SlideEntity>>()
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfId)
        // containsKey keeps a word id seen twice from getting a second list, so both rows share
        // one.
        if (!_collectionSlides.containsKey(_tmpKey)) {
          _collectionSlides.put(_tmpKey, mutableListOf<SlideEntity>())
        }
      }
      // reset rewinds the same statement so the second pass can step the rows again, and the bound
      // category stays in place.
      _stmt.reset()
      // Must run between the passes, because the lists are filled here and the second pass only
      // reads them.
      __fetchRelationshipSlides(_connection, _collectionSlides)
      // For example, words 5 and 7 in the category plus two slides with word_id 5 give word 5 a
      // two-item list and word 7 an empty list.
      val _result: MutableList<WordWithSlide> = mutableListOf<WordWithSlide>()
      while (_stmt.step()) {
        val _item: WordWithSlide
        val _tmpWord: WordEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpLevel: Int?
        if (_stmt.isNull(_columnIndexOfLevel)) {
          _tmpLevel = null
        } else {
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
        }
        val _tmpPartsOfSpeech: Int?
        if (_stmt.isNull(_columnIndexOfPartsOfSpeech)) {
          _tmpPartsOfSpeech = null
        } else {
          _tmpPartsOfSpeech = _stmt.getLong(_columnIndexOfPartsOfSpeech).toInt()
        }
        val _tmpImage: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage)
        }
        val _tmpVideo: String?
        if (_stmt.isNull(_columnIndexOfVideo)) {
          _tmpVideo = null
        } else {
          _tmpVideo = _stmt.getText(_columnIndexOfVideo)
        }
        val _tmpCategories: String?
        if (_stmt.isNull(_columnIndexOfCategories)) {
          _tmpCategories = null
        } else {
          _tmpCategories = _stmt.getText(_columnIndexOfCategories)
        }
        val _tmpCategoryId: Int
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
        val _tmpIsSaved: Boolean
        _tmpIsSaved = _stmt.getLong(_columnIndexOfIsSaved).toInt() != 0
        _tmpWord = WordEntity(_tmpId,_tmpName,_tmpLevel,_tmpPartsOfSpeech,_tmpImage,_tmpVideo,_tmpCategories,_tmpCategoryId,_tmpIsSaved)
        // Every id received a list in the first pass, so this lookup finds the filled list. A word
        // with no slides gets an empty list, not null.
        val _tmpSlidesCollection: MutableList<SlideEntity>? = _collectionSlides.get(_stmt.getLong(_columnIndexOfId))
        if (_tmpSlidesCollection != null) {
          _item = WordWithSlide(_tmpWord,_tmpSlidesCollection)
        } else {
          // A missing list throws IllegalStateException and ends the whole query.
          error("Required value was null.")
        }
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Takes no category and filters only on is_saved = 1, so it returns every saved word across all
   * categories. Each word comes with its slides, read in the same two passes as
   * getWordsByCategory.
   */
  public override suspend fun getBookmarkedWordsByCategory(): List<WordWithSlide> = performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM words WHERE is_saved = 1"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
      val _columnIndexOfPartsOfSpeech: Int = getColumnIndexOrThrow(_stmt, "parts_of_speech")
      val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
      val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "video")
      val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfIsSaved: Int = getColumnIndexOrThrow(_stmt, "is_saved")
      // Same id-to-list map as in getWordsByCategory. With no saved words it stays empty and the
      // fetcher returns at once.
      val _collectionSlides: LongSparseArray<MutableList<SlideEntity>> = LongSparseArray<MutableList<SlideEntity>>()
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfId)
        if (!_collectionSlides.containsKey(_tmpKey)) {
          _collectionSlides.put(_tmpKey, mutableListOf<SlideEntity>())
        }
      }
      // Rewinds for the second pass; this query has no bound arguments to keep.
      _stmt.reset()
      __fetchRelationshipSlides(_connection, _collectionSlides)
      val _result: MutableList<WordWithSlide> = mutableListOf<WordWithSlide>()
      while (_stmt.step()) {
        val _item: WordWithSlide
        val _tmpWord: WordEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpLevel: Int?
        if (_stmt.isNull(_columnIndexOfLevel)) {
          _tmpLevel = null
        } else {
          _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
        }
        val _tmpPartsOfSpeech: Int?
        if (_stmt.isNull(_columnIndexOfPartsOfSpeech)) {
          _tmpPartsOfSpeech = null
        } else {
          _tmpPartsOfSpeech = _stmt.getLong(_columnIndexOfPartsOfSpeech).toInt()
        }
        val _tmpImage: String?
        if (_stmt.isNull(_columnIndexOfImage)) {
          _tmpImage = null
        } else {
          _tmpImage = _stmt.getText(_columnIndexOfImage)
        }
        val _tmpVideo: String?
        if (_stmt.isNull(_columnIndexOfVideo)) {
          _tmpVideo = null
        } else {
          _tmpVideo = _stmt.getText(_columnIndexOfVideo)
        }
        val _tmpCategories: String?
        if (_stmt.isNull(_columnIndexOfCategories)) {
          _tmpCategories = null
        } else {
          _tmpCategories = _stmt.getText(_columnIndexOfCategories)
        }
        val _tmpCategoryId: Int
        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
        val _tmpIsSaved: Boolean
        _tmpIsSaved = _stmt.getLong(_columnIndexOfIsSaved).toInt() != 0
        _tmpWord = WordEntity(_tmpId,_tmpName,_tmpLevel,_tmpPartsOfSpeech,_tmpImage,_tmpVideo,_tmpCategories,_tmpCategoryId,_tmpIsSaved)
        // The lookup re-reads the id column instead of reusing _tmpId; both hold the same value
        // for the current row.
        val _tmpSlidesCollection: MutableList<SlideEntity>? = _collectionSlides.get(_stmt.getLong(_columnIndexOfId))
        if (_tmpSlidesCollection != null) {
          _item = WordWithSlide(_tmpWord,_tmpSlidesCollection)
        } else {
          error("Required value was null.")
        }
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * id arrives as an Int and is widened to Long for binding. An id with no row updates nothing and
   * raises no error.
   */
  public override suspend fun updateSavedStatus(id: Int, isSaved: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE words SET is_saved = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The flag is stored as 1 or 0, the form that the is_saved = 1 filter in
      // getBookmarkedWordsByCategory matches.
      val _tmp: Int = if (isSaved) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, id.toLong())
      // One step executes the UPDATE; there is no result row to read.
      _stmt.step()
    }
  }

  /**
   * Removes every row from words. This statement itself does not touch the slides table.
   */
  public override suspend fun clearAllWords(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM words"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Fills each list in _map with the slides whose word_id equals that list's key, and keys with no
   * slides keep their empty lists. It runs on the caller's connection, so it shares the caller's
   * transaction.
   */
  private fun __fetchRelationshipSlides(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<SlideEntity>>) {
    // An empty map would produce an IN () list with no placeholders, so the method returns before
    // building any SQL.
    if (_map.isEmpty()) {
      return
    }
    // 999 is SQLite's long-standing default cap on bound parameters, so larger maps are split into
    // chunks of at most 999 keys and fetched recursively; 2500 ids run as 999, 999 and 502. The
    // true flag marks the values as collections, so the chunk maps hold the same list objects and
    // filling them fills this map.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipSlides(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`title`,`image_file_id`,`phonetic_uk`,`audio_phonetic_uk`,`phonetic_us`,`audio_phonetic_us`,`subtitle_1`,`voice_file_id`,`body`,`spaced_texts`,`bubbles`,`subtitle_2`,`bubbles_2`,`bullet_1`,`example1`,`bullet_2`,`example2`,`bullet_3`,`example3`,`numerics`,`word_id`,`grammar_id` FROM `slides` WHERE `word_id` IN (")
    val _inputSize: Int = _map.size()
    // Appends one comma-separated ? per key; for example, three keys give ?,?,?.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    var _argIndex: Int = 1
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Keys are bound in the map's index order starting at 1, matching the placeholders one for
    // one. Their order does not affect what IN matches.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    // The statement was prepared without use, so the finally block closes it on every exit,
    // including the early return and exceptions.
    try {
      // If the result has no word_id column, the lists stay empty and the method returns.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "word_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indices match the column order written in the SELECT above. Reordering that
      // list means changing these numbers too.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfImageFileID: Int = 2
      val _columnIndexOfPhoneticUk: Int = 3
      val _columnIndexOfAudioPhoneticUk: Int = 4
      val _columnIndexOfPhoneticUs: Int = 5
      val _columnIndexOfAudioPhoneticUs: Int = 6
      val _columnIndexOfSubTitle1: Int = 7
      val _columnIndexOfVoiceFileID: Int = 8
      val _columnIndexOfBody: Int = 9
      val _columnIndexOfSpacedTexts: Int = 10
      val _columnIndexOfBubbles1: Int = 11
      val _columnIndexOfSubTitle2: Int = 12
      val _columnIndexOfBubbles2: Int = 13
      val _columnIndexOfBullet1: Int = 14
      val _columnIndexOfExample1: Int = 15
      val _columnIndexOfBullet2: Int = 16
      val _columnIndexOfExample2: Int = 17
      val _columnIndexOfBullet3: Int = 18
      val _columnIndexOfExample3: Int = 19
      val _columnIndexOfNumerics: Int = 20
      val _columnIndexOfWordId: Int = 21
      val _columnIndexOfGrammarId: Int = 22
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          // A key absent from the map skips the row. The IN filter returns only listed keys, so
          // this acts as a guard.
          val _tmpRelation: MutableList<SlideEntity> = _map.get(_tmpKey) ?: continue
          val _item_1: SlideEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpImageFileID: String?
          if (_stmt.isNull(_columnIndexOfImageFileID)) {
            _tmpImageFileID = null
          } else {
            _tmpImageFileID = _stmt.getText(_columnIndexOfImageFileID)
          }
          val _tmpPhoneticUk: String?
          if (_stmt.isNull(_columnIndexOfPhoneticUk)) {
            _tmpPhoneticUk = null
          } else {
            _tmpPhoneticUk = _stmt.getText(_columnIndexOfPhoneticUk)
          }
          val _tmpAudioPhoneticUk: String?
          if (_stmt.isNull(_columnIndexOfAudioPhoneticUk)) {
            _tmpAudioPhoneticUk = null
          } else {
            _tmpAudioPhoneticUk = _stmt.getText(_columnIndexOfAudioPhoneticUk)
          }
          val _tmpPhoneticUs: String?
          if (_stmt.isNull(_columnIndexOfPhoneticUs)) {
            _tmpPhoneticUs = null
          } else {
            _tmpPhoneticUs = _stmt.getText(_columnIndexOfPhoneticUs)
          }
          val _tmpAudioPhoneticUs: String?
          if (_stmt.isNull(_columnIndexOfAudioPhoneticUs)) {
            _tmpAudioPhoneticUs = null
          } else {
            _tmpAudioPhoneticUs = _stmt.getText(_columnIndexOfAudioPhoneticUs)
          }
          val _tmpSubTitle1: String?
          if (_stmt.isNull(_columnIndexOfSubTitle1)) {
            _tmpSubTitle1 = null
          } else {
            _tmpSubTitle1 = _stmt.getText(_columnIndexOfSubTitle1)
          }
          val _tmpVoiceFileID: String?
          if (_stmt.isNull(_columnIndexOfVoiceFileID)) {
            _tmpVoiceFileID = null
          } else {
            _tmpVoiceFileID = _stmt.getText(_columnIndexOfVoiceFileID)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpSpacedTexts: String?
          if (_stmt.isNull(_columnIndexOfSpacedTexts)) {
            _tmpSpacedTexts = null
          } else {
            _tmpSpacedTexts = _stmt.getText(_columnIndexOfSpacedTexts)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBubbles1)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBubbles1)
          }
          // The stored text is turned back into a list by the same converter that wrote it; a NULL
          // column stays a null list.
          val _tmpBubbles1: List<String>?
          _tmpBubbles1 = if (_tmp == null) {
            null
          } else {
            __subcategoryListConvertor.toStringList(_tmp)
          }
          val _tmpSubTitle2: String?
          if (_stmt.isNull(_columnIndexOfSubTitle2)) {
            _tmpSubTitle2 = null
          } else {
            _tmpSubTitle2 = _stmt.getText(_columnIndexOfSubTitle2)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfBubbles2)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfBubbles2)
          }
          val _tmpBubbles2: List<String>?
          _tmpBubbles2 = if (_tmp_1 == null) {
            null
          } else {
            __subcategoryListConvertor.toStringList(_tmp_1)
          }
          val _tmpBullet1: String?
          if (_stmt.isNull(_columnIndexOfBullet1)) {
            _tmpBullet1 = null
          } else {
            _tmpBullet1 = _stmt.getText(_columnIndexOfBullet1)
          }
          val _tmpExample1: String?
          if (_stmt.isNull(_columnIndexOfExample1)) {
            _tmpExample1 = null
          } else {
            _tmpExample1 = _stmt.getText(_columnIndexOfExample1)
          }
          val _tmpBullet2: String?
          if (_stmt.isNull(_columnIndexOfBullet2)) {
            _tmpBullet2 = null
          } else {
            _tmpBullet2 = _stmt.getText(_columnIndexOfBullet2)
          }
          val _tmpExample2: String?
          if (_stmt.isNull(_columnIndexOfExample2)) {
            _tmpExample2 = null
          } else {
            _tmpExample2 = _stmt.getText(_columnIndexOfExample2)
          }
          val _tmpBullet3: String?
          if (_stmt.isNull(_columnIndexOfBullet3)) {
            _tmpBullet3 = null
          } else {
            _tmpBullet3 = _stmt.getText(_columnIndexOfBullet3)
          }
          val _tmpExample3: String?
          if (_stmt.isNull(_columnIndexOfExample3)) {
            _tmpExample3 = null
          } else {
            _tmpExample3 = _stmt.getText(_columnIndexOfExample3)
          }
          val _tmpNumerics: String?
          if (_stmt.isNull(_columnIndexOfNumerics)) {
            _tmpNumerics = null
          } else {
            _tmpNumerics = _stmt.getText(_columnIndexOfNumerics)
          }
          val _tmpWordId: Long?
          if (_stmt.isNull(_columnIndexOfWordId)) {
            _tmpWordId = null
          } else {
            _tmpWordId = _stmt.getLong(_columnIndexOfWordId)
          }
          val _tmpGrammarId: Int?
          if (_stmt.isNull(_columnIndexOfGrammarId)) {
            _tmpGrammarId = null
          } else {
            // grammar_id is narrowed from Long to Int with toInt.
            _tmpGrammarId = _stmt.getLong(_columnIndexOfGrammarId).toInt()
          }
          _item_1 = SlideEntity(_tmpId,_tmpTitle,_tmpImageFileID,_tmpPhoneticUk,_tmpAudioPhoneticUk,_tmpPhoneticUs,_tmpAudioPhoneticUs,_tmpSubTitle1,_tmpVoiceFileID,_tmpBody,_tmpSpacedTexts,_tmpBubbles1,_tmpSubTitle2,_tmpBubbles2,_tmpBullet1,_tmpExample1,_tmpBullet2,_tmpExample2,_tmpBullet3,_tmpExample3,_tmpNumerics,_tmpWordId,_tmpGrammarId)
          // Slides are appended in the order SQLite returns the rows. The query has no ORDER BY,
          // so this code does not fix the slide order within a word.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // Closed here because this statement was not opened with use.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list. The list converter is constructed directly in this class, so nothing
     * has to be supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
