/*
 * Implements the TellMeDB Room database: it declares, creates and checks a schema of eight data
 * tables at version 1 and hands out one DAO per feature area. When the database is opened, Room
 * calls createOpenDelegate. The delegate it returns builds the tables for a new file, turns on
 * foreign keys and starts change tracking on each open, and compares the live schema with the
 * expected one table by table. createInvalidationTracker and clearAllTables name the same eight
 * tables. A table added in createAllTables therefore has to be added to both lists, to
 * dropAllTables and to onValidateSchema. Each DAO is built lazily on first request and then
 * shared, and each one holds this database instance.
 */
package com.quatarel.tellme.core.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.CategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.CategoryDao_Impl
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao_Impl
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarLevelDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarLevelDao_Impl
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.SubcategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.SubcategoryDao_Impl
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao_Impl
import com.quatarel.tellme.featureLeague.data.local.dao.LeagueDao
import com.quatarel.tellme.featureLeague.data.local.dao.LeagueDao_Impl
import com.quatarel.tellme.featureSeason.data.local.dao.SeasonDao
import com.quatarel.tellme.featureSeason.data.local.dao.SeasonDao_Impl
import kotlin.reflect.KClass

/**
 * Silences warnings for unchecked casts, deprecated or removed APIs and redundant projections used
 * in this class; it has no effect at runtime.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TellMeDB_Impl : TellMeDB() {
  /**
   * Built on the first categoryDao() call and reused afterwards. Kotlin's default lazy is
   * synchronized, so threads racing on the first call still get a single instance. Every DAO field
   * below follows this same pattern.
   */
  private val _categoryDao: Lazy<CategoryDao> = lazy {
    CategoryDao_Impl(this)
  }

  /**
   * Backs subcategoryDao(); it is constructed from this database on first access only.
   */
  private val _subcategoryDao: Lazy<SubcategoryDao> = lazy {
    SubcategoryDao_Impl(this)
  }

  private val _wordDao: Lazy<WordDao> = lazy {
    WordDao_Impl(this)
  }

  private val _grammarLevelDao: Lazy<GrammarLevelDao> = lazy {
    GrammarLevelDao_Impl(this)
  }

  private val _grammarDao: Lazy<GrammarDao> = lazy {
    GrammarDao_Impl(this)
  }

  private val _seasonDao: Lazy<SeasonDao> = lazy {
    SeasonDao_Impl(this)
  }

  private val _leagueDao: Lazy<LeagueDao> = lazy {
    LeagueDao_Impl(this)
  }

  /**
   * Room calls this to get the callbacks it runs while opening the file: table creation for a new
   * database, hooks around migrations, schema validation and onOpen. The version passed to the
   * delegate, 1, is the number Room compares with the version stored in the file.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash string is the same literal that createAllTables stores in room_master_table,
    // so any edit to the table definitions must keep the two places in step.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "7bccec3ac599ec5463f24540257a3cd1", "52145656301cf06ae51365d87556ebfe") {
      // Each statement uses IF NOT EXISTS, so a table that is already present is left untouched
      // and its rows are kept.
      public override fun createAllTables(connection: SQLiteConnection) {
        // categories takes a caller-supplied integer primary key (no AUTOINCREMENT). word_count
        // and learned_word_count are TEXT while price and subcategory_count are INTEGER.
        // parent_category_id is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `emoji` TEXT NOT NULL, `word_count` TEXT NOT NULL, `price` INTEGER NOT NULL, `subcategory_count` INTEGER NOT NULL, `learned_word_count` TEXT NOT NULL, `is_available` INTEGER NOT NULL, `parent_category_id` INTEGER, PRIMARY KEY(`id`))")
        // subcategories.category_id points at categories.id with ON DELETE CASCADE, so deleting a
        // category also deletes its subcategories, but only on connections with foreign keys
        // enabled (see onOpen). A null category_id is allowed and is not checked against
        // categories.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `subcategories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `word_count` TEXT NOT NULL, `learned_word_count` TEXT NOT NULL, `category_id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`category_id`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Non-unique index on the foreign-key column, so lookups of subcategories by category, and
        // the cascade's search for child rows, avoid a full scan of subcategories.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_subcategories_category_id` ON `subcategories` (`category_id`)")
        // seasons is keyed on season_id rather than id, and every other column is nullable. The
        // *_json and exam columns are plain TEXT whose content the schema never checks.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `seasons` (`season_id` INTEGER NOT NULL, `fifth_season_exam` TEXT, `fifth_offset` INTEGER, `season_review_offset` INTEGER, `grammar_rules_json` TEXT, `season_review_exam` TEXT, `steps_summary_json` TEXT, `words_json` TEXT, PRIMARY KEY(`season_id`))")
        // words.category_id is NOT NULL but is not a foreign key, so deleting a category leaves
        // its words in place and no referential check runs on insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `words` (`id` INTEGER NOT NULL, `name` TEXT, `level` INTEGER, `parts_of_speech` INTEGER, `image` TEXT, `video` TEXT, `categories` TEXT, `category_id` INTEGER NOT NULL, `is_saved` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // slides uses AUTOINCREMENT, so SQLite assigns ids that are never reused even after rows
        // are deleted. word_id and grammar_id are plain nullable integers with no foreign keys or
        // indexes.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `slides` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `image_file_id` TEXT, `phonetic_uk` TEXT, `audio_phonetic_uk` TEXT, `phonetic_us` TEXT, `audio_phonetic_us` TEXT, `subtitle_1` TEXT, `voice_file_id` TEXT, `body` TEXT, `spaced_texts` TEXT, `bubbles` TEXT, `subtitle_2` TEXT, `bubbles_2` TEXT, `bullet_1` TEXT, `example1` TEXT, `bullet_2` TEXT, `example2` TEXT, `bullet_3` TEXT, `example3` TEXT, `numerics` TEXT, `word_id` INTEGER, `grammar_id` INTEGER)")
        // grammar_levels also gets its id from SQLite; every other column is nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `grammar_levels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `level` TEXT, `purchased` INTEGER, `items` INTEGER)")
        // grammars takes its id from the caller, like categories and words; is_saved is the only
        // required column besides the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `grammars` (`id` INTEGER NOT NULL, `level` TEXT, `title` TEXT, `is_saved` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // leaderboard_info has an auto-incremented id and all other columns nullable.
        // cache_expire_time and user_joined_at are TEXT, so SQL compares and orders them as
        // strings.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `leaderboard_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_overall_level` INTEGER, `cache_expire_time` TEXT, `user_joined_at` TEXT, `user_position` INTEGER, `user_rank` TEXT, `top_20_users` TEXT)")
        // Room's bookkeeping table; it does not appear in dropAllTables or in the tracked-table
        // lists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row at a fixed id and overwrites any earlier hash
        // instead of failing on the primary key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7bccec3ac599ec5463f24540257a3cd1')")
      }

      // Drops the eight data tables only, so room_master_table survives and createAllTables later
      // rewrites its row. IF EXISTS lets a partly created database be wiped without errors.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `categories`")
        connection.execSQL("DROP TABLE IF EXISTS `subcategories`")
        connection.execSQL("DROP TABLE IF EXISTS `seasons`")
        connection.execSQL("DROP TABLE IF EXISTS `words`")
        connection.execSQL("DROP TABLE IF EXISTS `slides`")
        connection.execSQL("DROP TABLE IF EXISTS `grammar_levels`")
        connection.execSQL("DROP TABLE IF EXISTS `grammars`")
        connection.execSQL("DROP TABLE IF EXISTS `leaderboard_info`")
      }

      // Left empty: no rows are seeded when the database is first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs each time the database is opened, and the settings it makes apply to the connection
      // it receives.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Hooks Room's change tracking into this connection, so writes to any table listed in
        // createInvalidationTracker notify the queries observing it.
        internalInitInvalidationTracker(connection)
      }

      // Before any migration runs, this removes the triggers Room keeps for FTS content tables, so
      // migration statements can alter or drop tables without those triggers interfering.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing extra runs after a migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected description of each table in the order created above, reads the live
      // one with read(), and returns at the first mismatch, so later tables are not checked once
      // one fails. A true result with a null message means all eight tables matched.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (1 =
        // first key column, 0 = not a key column), default value and origin. For example, id is
        // INTEGER, not null, key position 1; title is TEXT, not null, position 0.
        val _columnsCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCategories.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("emoji", TableInfo.Column("emoji", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("word_count", TableInfo.Column("word_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("price", TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("subcategory_count", TableInfo.Column("subcategory_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("learned_word_count", TableInfo.Column("learned_word_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("is_available", TableInfo.Column("is_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The one nullable column in categories, so its not-null flag is false, matching the
        // missing NOT NULL in createAllTables.
        _columnsCategories.put("parent_category_id", TableInfo.Column("parent_category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // categories declares no foreign keys and no indexes, so both of these sets are left
        // empty.
        val _foreignKeysCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategories: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCategories: TableInfo = TableInfo("categories", _columnsCategories,
            _foreignKeysCategories, _indicesCategories)
        // Reads the table's current columns, foreign keys and indexes from the open connection.
        val _existingCategories: TableInfo = read(connection, "categories")
        // The two descriptions are compared as a whole. For instance, a live price column of type
        // TEXT instead of INTEGER would fail here.
        if (!_infoCategories.equals(_existingCategories)) {
          // trimMargin strips each line up to and including its leading '|'. The message then
          // reads as the table name with its entity class, then "Expected:" with the expected
          // description, then "Found:" with the live one.
          return ValidationResult(false, """
              |categories(com.quatarel.tellme.featureGlossary.data.datasource.local.entity.CategoryEntity).
              | Expected:
              |""".trimMargin() + _infoCategories + """
              |
              | Found:
              |""".trimMargin() + _existingCategories)
        }
        // Same pattern for subcategories, which also has a foreign key and an index to compare.
        val _columnsSubcategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSubcategories.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubcategories.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubcategories.put("word_count", TableInfo.Column("word_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubcategories.put("learned_word_count", TableInfo.Column("learned_word_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Nullable, matching the category_id column in createAllTables, which lacks NOT NULL.
        _columnsSubcategories.put("category_id", TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubcategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments are the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns, matching the FOREIGN KEY clause in createAllTables.
        // Swapping CASCADE and NO ACTION here would make validation fail against a table created
        // by createAllTables.
        _foreignKeysSubcategories.add(TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION",
            listOf("category_id"), listOf("id")))
        val _indicesSubcategories: MutableSet<TableInfo.Index> = mutableSetOf()
        // Arguments are name, unique flag (false), columns and sort orders. They must match the
        // CREATE INDEX statement for the check to pass.
        _indicesSubcategories.add(TableInfo.Index("index_subcategories_category_id", false,
            listOf("category_id"), listOf("ASC")))
        val _infoSubcategories: TableInfo = TableInfo("subcategories", _columnsSubcategories,
            _foreignKeysSubcategories, _indicesSubcategories)
        val _existingSubcategories: TableInfo = read(connection, "subcategories")
        if (!_infoSubcategories.equals(_existingSubcategories)) {
          return ValidationResult(false, """
              |subcategories(com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SubcategoryEntity).
              | Expected:
              |""".trimMargin() + _infoSubcategories + """
              |
              | Found:
              |""".trimMargin() + _existingSubcategories)
        }
        // seasons has a single key column, season_id, and no foreign keys or indexes.
        val _columnsSeasons: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSeasons.put("season_id", TableInfo.Column("season_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("fifth_season_exam", TableInfo.Column("fifth_season_exam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("fifth_offset", TableInfo.Column("fifth_offset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("season_review_offset", TableInfo.Column("season_review_offset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("grammar_rules_json", TableInfo.Column("grammar_rules_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("season_review_exam", TableInfo.Column("season_review_exam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("steps_summary_json", TableInfo.Column("steps_summary_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSeasons.put("words_json", TableInfo.Column("words_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSeasons: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSeasons: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSeasons: TableInfo = TableInfo("seasons", _columnsSeasons, _foreignKeysSeasons,
            _indicesSeasons)
        val _existingSeasons: TableInfo = read(connection, "seasons")
        if (!_infoSeasons.equals(_existingSeasons)) {
          return ValidationResult(false, """
              |seasons(com.quatarel.tellme.featureSeason.data.local.entity.SeasonEntity).
              | Expected:
              |""".trimMargin() + _infoSeasons + """
              |
              | Found:
              |""".trimMargin() + _existingSeasons)
        }
        // words is described with id as its only key column and no foreign keys or indexes.
        val _columnsWords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("level", TableInfo.Column("level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("parts_of_speech", TableInfo.Column("parts_of_speech", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("video", TableInfo.Column("video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("categories", TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // category_id is expected to be NOT NULL here even though it is not a foreign key.
        _columnsWords.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWords.put("is_saved", TableInfo.Column("is_saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWords: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWords: TableInfo = TableInfo("words", _columnsWords, _foreignKeysWords,
            _indicesWords)
        val _existingWords: TableInfo = read(connection, "words")
        if (!_infoWords.equals(_existingWords)) {
          return ValidationResult(false, """
              |words(com.quatarel.tellme.featureGlossary.data.datasource.local.entity.WordEntity).
              | Expected:
              |""".trimMargin() + _infoWords + """
              |
              | Found:
              |""".trimMargin() + _existingWords)
        }
        // The expected slides table lists all 23 columns. Adding or renaming a column in
        // createAllTables without matching it here fails validation.
        val _columnsSlides: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // AUTOINCREMENT is not part of the comparison: id is described as an ordinary not-null
        // INTEGER key at position 1.
        _columnsSlides.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("image_file_id", TableInfo.Column("image_file_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("phonetic_uk", TableInfo.Column("phonetic_uk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("audio_phonetic_uk", TableInfo.Column("audio_phonetic_uk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("phonetic_us", TableInfo.Column("phonetic_us", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("audio_phonetic_us", TableInfo.Column("audio_phonetic_us", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("subtitle_1", TableInfo.Column("subtitle_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("voice_file_id", TableInfo.Column("voice_file_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("body", TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("spaced_texts", TableInfo.Column("spaced_texts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("bubbles", TableInfo.Column("bubbles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("subtitle_2", TableInfo.Column("subtitle_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("bubbles_2", TableInfo.Column("bubbles_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("bullet_1", TableInfo.Column("bullet_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("example1", TableInfo.Column("example1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("bullet_2", TableInfo.Column("bullet_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("example2", TableInfo.Column("example2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("bullet_3", TableInfo.Column("bullet_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("example3", TableInfo.Column("example3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("numerics", TableInfo.Column("numerics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("word_id", TableInfo.Column("word_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSlides.put("grammar_id", TableInfo.Column("grammar_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSlides: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSlides: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSlides: TableInfo = TableInfo("slides", _columnsSlides, _foreignKeysSlides,
            _indicesSlides)
        val _existingSlides: TableInfo = read(connection, "slides")
        if (!_infoSlides.equals(_existingSlides)) {
          return ValidationResult(false, """
              |slides(com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SlideEntity).
              | Expected:
              |""".trimMargin() + _infoSlides + """
              |
              | Found:
              |""".trimMargin() + _existingSlides)
        }
        // grammar_levels has an INTEGER key and three nullable columns.
        val _columnsGrammarLevels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGrammarLevels.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGrammarLevels.put("level", TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGrammarLevels.put("purchased", TableInfo.Column("purchased", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGrammarLevels.put("items", TableInfo.Column("items", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGrammarLevels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGrammarLevels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGrammarLevels: TableInfo = TableInfo("grammar_levels", _columnsGrammarLevels,
            _foreignKeysGrammarLevels, _indicesGrammarLevels)
        val _existingGrammarLevels: TableInfo = read(connection, "grammar_levels")
        if (!_infoGrammarLevels.equals(_existingGrammarLevels)) {
          return ValidationResult(false, """
              |grammar_levels(com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarLevelEntity).
              | Expected:
              |""".trimMargin() + _infoGrammarLevels + """
              |
              | Found:
              |""".trimMargin() + _existingGrammarLevels)
        }
        // grammars requires only id and is_saved to be non-null.
        val _columnsGrammars: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGrammars.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGrammars.put("level", TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGrammars.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGrammars.put("is_saved", TableInfo.Column("is_saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGrammars: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGrammars: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGrammars: TableInfo = TableInfo("grammars", _columnsGrammars,
            _foreignKeysGrammars, _indicesGrammars)
        val _existingGrammars: TableInfo = read(connection, "grammars")
        if (!_infoGrammars.equals(_existingGrammars)) {
          return ValidationResult(false, """
              |grammars(com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarEntity).
              | Expected:
              |""".trimMargin() + _infoGrammars + """
              |
              | Found:
              |""".trimMargin() + _existingGrammars)
        }
        // leaderboard_info is checked last; a mismatch anywhere earlier returns before this point.
        val _columnsLeaderboardInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLeaderboardInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLeaderboardInfo.put("user_overall_level", TableInfo.Column("user_overall_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLeaderboardInfo.put("cache_expire_time", TableInfo.Column("cache_expire_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLeaderboardInfo.put("user_joined_at", TableInfo.Column("user_joined_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLeaderboardInfo.put("user_position", TableInfo.Column("user_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLeaderboardInfo.put("user_rank", TableInfo.Column("user_rank", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLeaderboardInfo.put("top_20_users", TableInfo.Column("top_20_users", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLeaderboardInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLeaderboardInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLeaderboardInfo: TableInfo = TableInfo("leaderboard_info", _columnsLeaderboardInfo,
            _foreignKeysLeaderboardInfo, _indicesLeaderboardInfo)
        val _existingLeaderboardInfo: TableInfo = read(connection, "leaderboard_info")
        if (!_infoLeaderboardInfo.equals(_existingLeaderboardInfo)) {
          return ValidationResult(false, """
              |leaderboard_info(com.quatarel.tellme.featureLeague.data.local.entity.LeagueBoardEntity).
              | Expected:
              |""".trimMargin() + _infoLeaderboardInfo + """
              |
              | Found:
              |""".trimMargin() + _existingLeaderboardInfo)
        }
        // Reached only when all eight tables compare equal.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table map is for FTS tables and the view map is for database views. Both are empty
   * because the schema declares neither, and the eight names that follow are the tables whose
   * changes are observed.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories", "subcategories",
        "seasons", "words", "slides", "grammar_levels", "grammars", "leaderboard_info")
  }

  /**
   * Deletes the rows of the eight tables while keeping their structure. The true flag signals that
   * the schema has foreign keys, which subcategories referencing categories makes the case.
   */
  public override fun clearAllTables() {
    super.performClear(true, "categories", "subcategories", "seasons", "words", "slides", "grammar_levels",
        "grammars", "leaderboard_info")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares, so Room can
   * match the supplied converter instances to the DAOs that need them.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CategoryDao::class, CategoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SubcategoryDao::class, SubcategoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WordDao::class, WordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GrammarLevelDao::class, GrammarLevelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GrammarDao::class, GrammarDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SeasonDao::class, SeasonDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LeagueDao::class, LeagueDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so Room has nothing to instantiate for this database.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no version step is migrated automatically.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the instance held by its lazy field, so repeated calls return the same
   * DAO.
   */
  public override fun categoryDao(): CategoryDao = _categoryDao.value

  public override fun subcategoryDao(): SubcategoryDao = _subcategoryDao.value

  public override fun wordDao(): WordDao = _wordDao.value

  public override fun grammarLevelDao(): GrammarLevelDao = _grammarLevelDao.value

  public override fun grammarDao(): GrammarDao = _grammarDao.value

  public override fun seasonDao(): SeasonDao = _seasonDao.value

  public override fun leagueDao(): LeagueDao = _leagueDao.value
}
