/*
 * Supplies fake repository implementations as application-wide singletons next to the real ones.
 * Each return type is inferred as the concrete Fake class, so these bindings do not collide with
 * RepoModule's, and a consumer gets a fake only by asking for that class. The auth and profile
 * fakes take the shared DataStoreUser, so they touch the same stored user data as the real
 * repositories.
 */
package com.quatarel.tellme.core.data.di

import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.featureAssessment.data.repo.FakeAssessmentRepoImpl
import com.quatarel.tellme.featureAuth.data.repo.FakeAuthRepoImpl
import com.quatarel.tellme.featureExam.data.repo.FakeExamRepoImpl
import com.quatarel.tellme.featureGlossary.data.repo.FakeGlossaryRepoImpl
import com.quatarel.tellme.featureProfile.data.repo.FakeProfileRepoImpl
import com.quatarel.tellme.featureQuiz.data.repository.FakeQuizRepoImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FakeRepoModule {
    @Provides
    @Singleton
    fun providesFakeAssessmentRepo() = FakeAssessmentRepoImpl()

    @Provides
    @Singleton
    fun providesFakeAuthRepo(dataStoreUser: DataStoreUser) = FakeAuthRepoImpl(dataStoreUser)

    @Provides
    @Singleton
    fun providesFakeExamRepo() = FakeExamRepoImpl()

    @Provides
    @Singleton
    fun providesFakeGlossaryRepo() = FakeGlossaryRepoImpl()

    @Provides
    @Singleton
    fun providesFakeProfileRepo(dataStoreUser: DataStoreUser) = FakeProfileRepoImpl(dataStoreUser)

    @Provides
    @Singleton
    fun providesFakeQuizRepo() = FakeQuizRepoImpl()
}
