/*
 * Declares Retrofit suspend endpoints for a listening lesson: fetching its detail by lesson id,
 * uploading an audio answer as multipart with two duration fields, and fetching the current user's
 * data. Each returns a Response whose body is wrapped in BaseResponse, so callers check the HTTP
 * status before reading it.
 */
package com.quatarel.tellme.featureLesson.listening.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.core.data.remote.dto.user.UserDataDto
import com.quatarel.tellme.featureLesson.listening.data.remote.dto.GetDetailListeningDto
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ListeningApi {

    @GET("/api/lesson/lesson_mission/listening/get_detail/{lesson_id}/")
    suspend fun getDetailListening(@Path("lesson_id") id:Int): Response<BaseResponse<GetDetailListeningDto>>

    @Multipart
    @POST("/api/lesson/lesson_mission/listening/send_response/{lesson_id}/")
    suspend fun sendResponseListening(
        @Path("lesson_id") lessonId: Int,
        @Part audio: MultipartBody.Part,
        @Part("answer_duration") answerDuration: Long,
        @Part("total_lesson_duration") totalLessonDuration: Long
    ): Response<BaseResponse<Unit>>

    @GET("api/accounts/user/")
    suspend fun getUserData() : Response<BaseResponse<UserDataDto>>
}
