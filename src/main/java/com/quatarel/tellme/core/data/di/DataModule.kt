/*
 * Registers one DataStoreTellMe and one DataStoreUser for the application component. Every
 * injected consumer therefore shares the same instance of each store, built from the application's
 * App.
 */
package com.quatarel.tellme.core.data.di

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe
import com.quatarel.tellme.core.data.dataStore.DataStoreUser

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataModule {
    @Provides
    @Singleton
    fun provideDataStoreTellMe(app: App) = DataStoreTellMe(app)

    @Provides
    @Singleton
    fun provideDataStoreUser(app: App) = DataStoreUser(app)
}
