/*
 * Application class that enables Hilt injection, gives WorkManager a worker factory built by Hilt,
 * and keeps a static reference to itself.
 */
package com.quatarel.tellme.core.common

import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory


    /**
     * The getter reads workerFactory, so it must run after Hilt has injected it; reading it
     * earlier throws because the lateinit field is still unset.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.DEBUG)
            .build()


    override fun onCreate() {
        super.onCreate()
        instance = this
        AndroidThreeTen.init(this)
    }

    companion object {
        @Volatile
        lateinit var instance: App
            private set
    }
}
