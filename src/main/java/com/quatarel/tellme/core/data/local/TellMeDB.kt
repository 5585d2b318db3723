/*
 * Declares the local Room database for this app. It registers eight entity tables and one type
 * converter, and exposes seven DAO accessors. Room generates the concrete subclass and the DAO
 * implementations at build time.
 */
package com.quatarel.tellme.core.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.CategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarLevelDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.SubcategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.SubcategoryListConvertor
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.CategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarLevelEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SlideEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SubcategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.WordEntity
import com.quatarel.tellme.featureLeague.data.local.dao.LeagueDao
import com.quatarel.tellme.featureLeague.data.local.entity.LeagueBoardEntity
import com.quatarel.tellme.featureSeason.data.local.dao.SeasonDao
import com.quatarel.tellme.featureSeason.data.local.entity.SeasonEntity

/**
 * Room compares the schema against version DB_VERSION when the database opens. Changing any listed
 * entity without raising this number makes Room throw at open time.
 */
@Database(
    entities = [CategoryEntity::class, SubcategoryEntity::class, SeasonEntity::class, WordEntity::class,
        SlideEntity::class, GrammarLevelEntity::class, GrammarEntity::class, LeagueBoardEntity::class],
    version = DataConstant.DB_VERSION
)
/**
 * Declared on the database class, this converter applies to every entity and DAO in it, not just
 * the subcategory tables.
 */
@TypeConverters(SubcategoryListConvertor::class)
abstract class TellMeDB : RoomDatabase() {
    /**
     * Each accessor returns the DAO implementation that Room generates for this database instance.
     */
    abstract fun categoryDao(): CategoryDao
    abstract fun subcategoryDao(): SubcategoryDao
    abstract fun grammarLevelDao(): GrammarLevelDao
    abstract fun wordDao(): WordDao
    abstract fun grammarDao(): GrammarDao
    abstract fun leagueDao(): LeagueDao
    abstract fun seasonDao(): SeasonDao
}
