/*
 * Retrofit service for profile setup. It reads the job and lifestyle lists, patches the current
 * user, and creates seasons and lessons. Every call suspends and returns the raw Response around a
 * BaseResponse envelope, so callers check the HTTP status and the body themselves.
 */
package com.quatarel.tellme.featureProfile.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.core.data.remote.dto.lesson.CreateLessonDto
import com.quatarel.tellme.core.data.remote.dto.user.JobDto
import com.quatarel.tellme.core.data.remote.dto.user.LifestyleDto
import com.quatarel.tellme.core.data.remote.dto.user.UserDataDto
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface ProfileApi {
    @GET("api/accounts/jobs/")
    suspend fun getJobList(): Response<BaseResponse<List<JobDto>>>
    @GET("api/accounts/lifestyles/")
    suspend fun getLifestyleList(): Response<BaseResponse<List<LifestyleDto>>>
    @PATCH("api/accounts/user/")
    suspend fun submitProfileInfo(@Body body: JsonObject): Response<BaseResponse<UserDataDto>>

    /**
     * This uses the same PATCH endpoint as submitProfileInfo; the two differ only in the JSON body
     * the caller builds.
     */
    @PATCH("api/accounts/user/")
    suspend fun setupProfile(@Body body: JsonObject): Response<BaseResponse<UserDataDto>>

    /**
     * The leading slash resolves this path from the host root and drops any path in the Retrofit
     * base URL, unlike the calls above.
     */
    @POST("/api/season/create/")
    suspend fun createNewSeason(): Response<BaseResponse<Unit>>

    @POST("/api/lesson/create/")
    suspend fun createLesson(@Body body: JsonObject): Response<BaseResponse<CreateLessonDto>>
}
