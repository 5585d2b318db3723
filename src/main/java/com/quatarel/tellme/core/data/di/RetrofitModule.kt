/*
 * Sets up the app-wide network stack as Hilt singletons. Gson and a configured
 * OkHttpClient.Builder go into one Retrofit instance, and that instance then creates every feature
 * API interface. The auth and header interceptor depends on the navigation manager and two data
 * stores, so Hilt builds those first. Creation order follows these dependencies, not the order in
 * which the functions are declared. Because everything is singleton-scoped, each provider runs at
 * most once per app process.
 */
package com.quatarel.tellme.core.data.di

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.isDevFlavor
import com.quatarel.tellme.core.common.util.helper.isDevMode
import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.remote.CoreApi
import com.quatarel.tellme.core.data.util.AuthAndHeaderInterceptor
import com.quatarel.tellme.core.presentation.base.AppNavigationManager
import com.quatarel.tellme.core.presentation.base.NavigationManager
import com.quatarel.tellme.featureAssessment.data.remote.AssessmentApi
import com.quatarel.tellme.featureAuth.data.remote.dto.AuthApi
import com.quatarel.tellme.featureBilling.data.remote.BillingApi
import com.quatarel.tellme.featureExam.data.remote.ExamApi
import com.quatarel.tellme.featureGamification.data.remote.GamificationApi
import com.quatarel.tellme.featureGlossary.data.datasource.remote.GlossaryApi
import com.quatarel.tellme.featureGrammar.data.remote.GrammarApi
import com.quatarel.tellme.featureLeague.data.remote.LeagueApi
import com.quatarel.tellme.featureLesson.listening.data.remote.ListeningApi
import com.quatarel.tellme.featureLesson.speaking.data.remote.SpeakingApi
import com.quatarel.tellme.featureLesson.writing.data.remote.WritingApi
import com.quatarel.tellme.featureProfile.data.remote.ProfileApi
import com.quatarel.tellme.featureQuiz.data.remote.QuizApi
import com.quatarel.tellme.featureSeason.data.remote.SeasonApi
import com.quatarel.tellme.featureSplash.data.remote.SplashApi
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object RetrofitModule {
    /**
     * One AppNavigationManager is bound to the NavigationManager type, and this same instance is
     * also passed into the interceptor at provideHeaderInterceptor.
     */
    @Provides
    @Singleton
    fun providesNavigationManager(): NavigationManager {
        return AppNavigationManager()
    }

    /**
     * The OkHttp client is built here from the injected builder rather than injected ready-made,
     * so the Retrofit singleton owns the only client built from it.
     */
    @Provides
    @Singleton
    fun providesRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient.Builder,
    ): Retrofit {
        // The base URL is chosen once, when the singleton is created: the JVM system property
        // tellme.api.url (e.g. the stand-in server in stubs/) when set, otherwise the flavor's URL.
        // Retrofit rejects a base URL whose path does not end in '/', and endpoint paths resolve
        // relative to it.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("tellme.api.url") ?: if (isDevFlavor()) "https://dev-api.service.example/" else "https://api.service.example/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(
                okHttpClient.build()
            ).build()
    }

    /**
     * Since this is a singleton, every request made through the shared client passes through this
     * one interceptor instance and its data stores.
     */
    @Provides
    @Singleton
    fun provideHeaderInterceptor(
        dataStoreTellMe: DataStoreTellMe,
        dataStoresUser: DataStoreUser,
        navigationManager: NavigationManager
    ): AuthAndHeaderInterceptor =
        AuthAndHeaderInterceptor(dataStoreTellMe, dataStoresUser,navigationManager)

    /**
     * This returns a builder, not a client, so Retrofit calls build(). Application interceptors
     * run in the order they are added, so the logging and Chucker interceptors see each request
     * after the header interceptor has handled it.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        app: App,
        headerInterceptor: AuthAndHeaderInterceptor
    ): OkHttpClient.Builder {

        // Connect, read and write timeouts limit single operations, while callTimeout limits the
        // whole call. For example, a response that trickles in within each 60 s read window still
        // fails once the full call passes 60 s.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .callTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)

        // Logging and inspection interceptors are added only in dev mode, so other builds carry
        // just the header interceptor.
        if (isDevMode()) {
            val loggingInterceptor = HttpLoggingInterceptor().also {
                // Level.BODY logs headers and full request and response bodies for every call.
                it.level = HttpLoggingInterceptor.Level.BODY
            }
            httpClient.addInterceptor(loggingInterceptor)
            // Chucker is given the App instance as the context it needs to record calls.
            httpClient.addInterceptor(ChuckerInterceptor(app))
        }

        return httpClient
    }

    /**
     * This is a default Gson with no custom adapters; the same instance drives the converter
     * factory, so every DTO uses default field-name mapping.
     */
    @Provides
    @Singleton
    fun provideGsonBuilder(): Gson {
        return GsonBuilder().create()
    }

    /**
     * Each retrofit.create returns a proxy bound to the shared base URL, client and Gson
     * converter; every API provider below follows this pattern.
     */
    @Singleton
    @Provides
    fun providesAssessmentApi(retrofit: Retrofit): AssessmentApi {
        return retrofit.create(AssessmentApi::class.java)
    }

    @Singleton
    @Provides
    fun providesAuthApi(retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    @Singleton
    @Provides
    fun providesGlossaryApi(retrofit: Retrofit): GlossaryApi {
        return retrofit.create(GlossaryApi::class.java)
    }

    @Singleton
    @Provides
    fun providesExamApi(retrofit: Retrofit): ExamApi {
        return retrofit.create(ExamApi::class.java)
    }

    @Singleton
    @Provides
    fun providesProfileApi(retrofit: Retrofit): ProfileApi {
        return retrofit.create(ProfileApi::class.java)
    }

    @Singleton
    @Provides
    fun providesQuizApi(retrofit: Retrofit): QuizApi {
        return retrofit.create(QuizApi::class.java)
    }

    @Singleton
    @Provides
    fun providesSplashApi(retrofit: Retrofit): SplashApi {
        return retrofit.create(SplashApi::class.java)
    }

    @Singleton
    @Provides
    fun providesGamificationApi(retrofit: Retrofit): GamificationApi {
        return retrofit.create(GamificationApi::class.java)
    }

    @Singleton
    @Provides
    fun providesGrammarApi(retrofit: Retrofit): GrammarApi {
        return retrofit.create(GrammarApi::class.java)
    }

    @Singleton
    @Provides
    fun provideSpeakingApi(retrofit: Retrofit): SpeakingApi {
        return retrofit.create(SpeakingApi::class.java)
    }

    @Singleton
    @Provides
    fun provideWritingApi(retrofit: Retrofit): WritingApi {
        return retrofit.create(WritingApi::class.java)
    }

    @Singleton
    @Provides
    fun provideListeningApi(retrofit: Retrofit): ListeningApi {
        return retrofit.create(ListeningApi::class.java)
    }

    @Singleton
    @Provides
    fun provideSeasonApi(retrofit: Retrofit): SeasonApi {
        return retrofit.create(SeasonApi::class.java)
    }

    @Singleton
    @Provides
    fun provideLeagueApi(retrofit: Retrofit): LeagueApi {
        return retrofit.create(LeagueApi::class.java)
    }

    @Singleton
    @Provides
    fun provideBillingApi(retrofit: Retrofit): BillingApi {
        return retrofit.create(BillingApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCoreApi(retrofit: Retrofit): CoreApi {
        return retrofit.create(CoreApi::class.java)
    }
}
