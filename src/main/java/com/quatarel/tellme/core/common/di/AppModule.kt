/*
 * Hilt module in the singleton component that provides the App object, the IO dispatcher for
 * coroutines, and the Firebase Analytics and Crashlytics clients, with the two Firebase clients
 * scoped as singletons.
 */
package com.quatarel.tellme.core.common.di

import android.content.Context
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.isProMode
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun provideTellMeApp(@ApplicationContext app: Context): App = app as App

    @Provides
    fun provideCoroutineContext(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides @Singleton
    fun provideFirebaseAnalytics(): FirebaseAnalytics {
        val analytics = Firebase.analytics
        // Collection is enabled only when isProMode() is true, and this is decided once, when the
        // singleton is first created.
        analytics.setAnalyticsCollectionEnabled(isProMode())
        return analytics
    }
    @Provides @Singleton
    fun provideFirebaseCrashlytics(): FirebaseCrashlytics {
        return Firebase.crashlytics
    }
}
