/*
 * Wires every feature repository into the application graph as a singleton, pairing each with its
 * remote API and, where needed, Room DAOs, the user DataStore, Gson or the App. Return types are
 * inferred from the constructor calls, so each binding is keyed by the concrete Impl class rather
 * than by any interface it may implement. Hilt resolves every parameter from the same singleton
 * component, so all repositories share one TellMeDB and one DataStoreUser.
 */
package com.quatarel.tellme.core.data.di

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.remote.CoreApi
import com.quatarel.tellme.core.data.repo.CoreRepoImpl
import com.quatarel.tellme.featureAssessment.data.remote.AssessmentApi
import com.quatarel.tellme.featureAssessment.data.repo.AssessmentRepoImpl
import com.quatarel.tellme.featureAuth.data.remote.dto.AuthApi
import com.quatarel.tellme.featureAuth.data.repo.AuthRepoImpl
import com.quatarel.tellme.featureBilling.data.remote.BillingApi
import com.quatarel.tellme.featureBilling.data.repo.BillingRepoImpl
import com.quatarel.tellme.featureExam.data.remote.ExamApi
import com.quatarel.tellme.featureExam.data.repo.ExamRepoImpl
import com.quatarel.tellme.featureGamification.data.remote.GamificationApi
import com.quatarel.tellme.featureGamification.data.repo.GamificationRepoImpl
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.CategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarLevelDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.SubcategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao
import com.quatarel.tellme.featureGlossary.data.datasource.remote.GlossaryApi
import com.quatarel.tellme.featureGlossary.data.repo.GlossaryRepoImpl
import com.quatarel.tellme.featureGrammar.data.remote.GrammarApi
import com.quatarel.tellme.featureGrammar.data.repo.GrammarRepoImpl
import com.quatarel.tellme.featureLeague.data.local.dao.LeagueDao
import com.quatarel.tellme.featureLeague.data.remote.LeagueApi
import com.quatarel.tellme.featureLeague.data.repo.LeagueRepoImpl
import com.quatarel.tellme.featureLesson.listening.data.remote.ListeningApi
import com.quatarel.tellme.featureLesson.listening.data.remote.repo.ListeningRepoImpl
import com.quatarel.tellme.featureLesson.speaking.data.remote.SpeakingApi
import com.quatarel.tellme.featureLesson.speaking.data.repo.SpeakingRepoImpl
import com.quatarel.tellme.featureLesson.writing.data.remote.WritingApi
import com.quatarel.tellme.featureLesson.writing.data.repo.WritingRepoImpl
import com.quatarel.tellme.featureProfile.data.remote.ProfileApi
import com.quatarel.tellme.featureProfile.data.repo.ProfileRepoImpl
import com.quatarel.tellme.featureQuiz.data.remote.QuizApi
import com.quatarel.tellme.featureQuiz.data.repository.QuizRepoImpl
import com.quatarel.tellme.featureSeason.data.local.dao.SeasonDao
import com.quatarel.tellme.featureSeason.data.remote.SeasonApi
import com.quatarel.tellme.featureSeason.data.repo.SeasonRepoImpl
import com.quatarel.tellme.featureSplash.data.remote.SplashApi
import com.quatarel.tellme.featureSplash.data.repository.SplashRepoImpl
import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepoModule {
    /**
     * Hilt must find bindings for AssessmentApi and Gson in the singleton graph, or the component
     * fails to compile.
     */
    @Provides
    @Singleton
    fun providesAssessmentRepo(
        api: AssessmentApi,
        gson: Gson
    ) = AssessmentRepoImpl(api, gson)

    /**
     * This repository and FakeAuthRepoImpl receive the same DataStoreUser instance, so both
     * operate on one set of stored user values.
     */
    @Provides
    @Singleton
    fun providesAuthRepo(
        api: AuthApi,
        dataStoreUser: DataStoreUser
    ) = AuthRepoImpl(api, dataStoreUser)

    /**
     * Takes five DAOs that all come from the one TellMeDB, so glossary reads and writes go to the
     * same database the grammar repository uses.
     */
    @Provides
    @Singleton
    fun providesGlossaryRepo(
        api: GlossaryApi,
        categoryDao: CategoryDao,
        subcategoryDao: SubcategoryDao,
        wordDao: WordDao,
        grammarLevelDao: GrammarLevelDao,
        grammarDao: GrammarDao,
    ) = GlossaryRepoImpl(api, categoryDao, subcategoryDao, wordDao, grammarLevelDao, grammarDao)

    @Provides
    @Singleton
    fun providesGamificationRepo(api: GamificationApi) = GamificationRepoImpl(api)

    /**
     * Shares WordDao and GrammarDao with the glossary repository, so both repositories see the
     * same word and grammar tables. It also receives the shared DataStoreUser.
     */
    @Provides
    @Singleton
    fun providesGrammarRepo(
        api: GrammarApi,
        wordDao: WordDao,
        grammarDao: GrammarDao,
        dataStoreUser: DataStoreUser
    ) = GrammarRepoImpl(api, wordDao, grammarDao, dataStoreUser)

    @Provides
    @Singleton
    fun providesExamRepo(
        api: ExamApi
    ) = ExamRepoImpl(api)

    /**
     * The arguments are passed by position, so their order must match ProfileRepoImpl's
     * constructor of API, user store and Gson.
     */
    @Provides
    @Singleton
    fun providesProfileRepo(
        api: ProfileApi,
        dataStoreUser: DataStoreUser,
        gson: Gson
    ) = ProfileRepoImpl(api, dataStoreUser, gson)

    @Provides
    @Singleton
    fun providesQuizRepo(
        api: QuizApi
    ) = QuizRepoImpl(api)

    /**
     * Receives App directly rather than a Context. App comes from the same graph that DataModule
     * uses to build the stores.
     */
    @Provides
    @Singleton
    fun providesSplashRepo(
        api: SplashApi,
        app: App
    ) = SplashRepoImpl(api, app)

    @Provides
    @Singleton
    fun providesSpeakingRepo(api: SpeakingApi) = SpeakingRepoImpl(api)

    @Provides
    @Singleton
    fun providesListeningRepo(api: ListeningApi) = ListeningRepoImpl(api)

    @Provides
    @Singleton
    fun providesWritingRepo(api: WritingApi) = WritingRepoImpl(api)

    /**
     * The season and league repositories each pair their API with a DAO from the shared database.
     * Besides glossary and grammar, they are the only repositories here with local storage.
     */
    @Provides
    @Singleton
    fun providesSeasonRepo(api: SeasonApi, seasonDao: SeasonDao) = SeasonRepoImpl(api, seasonDao)

    @Provides
    @Singleton
    fun providesLeagueRepo(api: LeagueApi, leagueDao: LeagueDao) = LeagueRepoImpl(api, leagueDao)

    @Provides
    @Singleton
    fun provideBillingRepo(api: BillingApi) = BillingRepoImpl(api)

    @Provides
    @Singleton
    fun providesCoreRepo(api: CoreApi) = CoreRepoImpl(api)
}
