/*
 * Builds the single Room database for the application and exposes its DAOs to the Hilt graph. The
 * database is scoped to the singleton component, but the DAO providers are unscoped, so each
 * injection calls the accessor again on that one shared TellMeDB.
 */
package com.quatarel.tellme.core.data.di

import android.content.Context

import androidx.room.Room

import com.quatarel.tellme.core.data.local.TellMeDB
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.CategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarLevelDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.SubcategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao
import com.quatarel.tellme.featureLeague.data.local.dao.LeagueDao
import com.quatarel.tellme.featureSeason.data.local.dao.SeasonDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): TellMeDB {
        // With destructive fallback, a schema version change that has no matching migration drops
        // and recreates the tables. Locally cached data is then lost, instead of Room throwing
        // when the database opens.
        return Room.databaseBuilder(
            context,
            TellMeDB::class.java,
            "tellme_database"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    fun provideCategoryDao(tellMeDB: TellMeDB): CategoryDao = tellMeDB.categoryDao()

    @Provides
    fun provideSubcategoryDao(tellMeDB: TellMeDB): SubcategoryDao = tellMeDB.subcategoryDao()

    @Provides
    fun provideSeasonDao(tellMeDB: TellMeDB): SeasonDao = tellMeDB.seasonDao()

    @Provides
    fun provideLeagueDao(tellMeDB: TellMeDB): LeagueDao = tellMeDB.leagueDao()

    /**
     * WordDao and GrammarDao from here are injected into both the glossary and the grammar
     * repositories.
     */
    @Provides
    fun provideWordDao(tellMeDB: TellMeDB): WordDao = tellMeDB.wordDao()

    @Provides
    fun provideGrammarLevelDao(tellMeDB: TellMeDB): GrammarLevelDao = tellMeDB.grammarLevelDao()

    @Provides
    fun provideGrammarDao(tellMeDB: TellMeDB): GrammarDao = tellMeDB.grammarDao()
}
