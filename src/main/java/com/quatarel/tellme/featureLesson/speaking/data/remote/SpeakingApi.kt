/*
 * Retrofit endpoints for the speaking lesson: mission detail by id, current user data, and a
 * multipart upload of a recorded answer. Each returns the raw Response, so callers check success.
 */
package com.quatarel.tellme.featureLesson.speaking.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.core.data.remote.dto.user.UserDataDto
import com.quatarel.tellme.featureLesson.speaking.data.remote.dto.GetDetailSpeakingData
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface SpeakingApi {

    /**
     * Leading slash: Retrofit resolves this from the host root, not the base URL's path.
     */
    @GET("/api/lesson/lesson_mission/speaking/get_detail/{id}/")
    suspend fun getDetailSpeaking(
        @Path("id") id: Int
    ): Response<BaseResponse<GetDetailSpeakingData>>

    @GET("api/accounts/user/")
    suspend fun getUserData(): Response<BaseResponse<UserDataDto>>

    /**
     * The audio part carries its own name; the durations are named parts serialized by the
     * converter.
     */
    @Multipart
    @POST("/api/lesson/lesson_mission/speaking/send_response/{lesson_id}/")
    suspend fun getSendResponseSpeaking(
        @Path("lesson_id") lessonId: Int,
        @Part audio: MultipartBody.Part,
        @Part("answer_duration") answerDuration: Long,
        @Part("total_lesson_duration") totalLessonDuration: Long
    ): Response<BaseResponse<Unit>>
}
