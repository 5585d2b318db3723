/*
 * Implements ProfileRepo and extends ResponseHandler. It is built with a DataStoreUser and can be
 * used wherever a ProfileRepo is expected.
 */
package com.quatarel.tellme.featureProfile.data.repo

import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.core.domain.model.lesson.CreateLesson
import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureProfile.domain.repo.ProfileRepo
import com.google.gson.JsonObject

class FakeProfileRepoImpl(
    private val dataStoreUser: DataStoreUser,
) : ResponseHandler(), ProfileRepo {
    override suspend fun getJobList(): DataState<List<Job>> {
        TODO("Not yet implemented")
    }

    override suspend fun getLifestyleList(): DataState<List<Lifestyle>> {
        TODO("Not yet implemented")
    }

    override suspend fun submitProfileInfo(jobId: Int, lifestyleIdList: List<Int>): DataState<UserData> {
        TODO("Not yet implemented")
    }

    /**
     * The parameter list starts on the line after the name, which Kotlin accepts as one
     * declaration.
     */
    override suspend fun setupProfile
        (
        firstName: String,
        lastName: String,
        referralCode: String,
        language: Int,
    ): DataState<UserData> {
        TODO()
    }

    override suspend fun updateLanguage(language: Int): DataState<UserData> {
        TODO("Not yet implemented")
    }

    override suspend fun createNewSeason(): DataState<Unit> {
        TODO("Not yet implemented")
    }

    override suspend fun createLesson(body: JsonObject): DataState<CreateLesson> {
        TODO("Not yet implemented")
    }
}
