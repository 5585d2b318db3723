/*
 * Domain contract for profile operations. Each suspend call returns its result wrapped in
 * DataState, as domain models or Unit, so callers never see ProfileApi's Retrofit Response or DTO
 * types. createLesson is the exception, since it still takes a raw Gson JsonObject.
 */
package com.quatarel.tellme.featureProfile.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.lesson.CreateLesson
import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.core.domain.model.user.UserData
import com.google.gson.JsonObject

interface ProfileRepo {
    suspend fun getJobList(): DataState<List<Job>>
    suspend fun getLifestyleList(): DataState<List<Lifestyle>>
    suspend fun submitProfileInfo(jobId: Int, lifestyleIdList: List<Int>): DataState<UserData>
    suspend fun setupProfile(firstName: String, lastName: String, referralCode: String, language: Int) : DataState<UserData>
    suspend fun updateLanguage(language: Int) : DataState<UserData>
    suspend fun createNewSeason(): DataState<Unit>
    suspend fun createLesson(body: JsonObject): DataState<CreateLesson>
}
