package com.quatarel.tellme.core.data.local

import androidx.room.RoomDatabase
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.CategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarLevelDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.SubcategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao
import com.quatarel.tellme.featureLeague.data.local.dao.LeagueDao
import com.quatarel.tellme.featureSeason.data.local.dao.SeasonDao

/**
 * Room generates the subclass that implements these accessors. Get instances through Room's
 * builder rather than subclassing by hand.
 */
abstract class TellMeDB : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun subcategoryDao(): SubcategoryDao
    abstract fun grammarLevelDao(): GrammarLevelDao
    abstract fun wordDao(): WordDao
    abstract fun grammarDao(): GrammarDao
    abstract fun leagueDao(): LeagueDao
    abstract fun seasonDao(): SeasonDao
}
