/*
 * Declares the Retrofit endpoints the writing lesson uses: loading a lesson's writing task,
 * posting the learner's text for that lesson, and reading the current account. Each returns a
 * Retrofit Response, so callers check the HTTP status themselves.
 */
package com.quatarel.tellme.featureLesson.writing.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.core.data.remote.dto.user.UserDataDto
import com.quatarel.tellme.featureLesson.writing.data.remote.dto.GetDetailWritingDto
import com.quatarel.tellme.featureLesson.writing.data.remote.request.TextSubmissionDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface WritingApi {


    @GET("api/lesson/lesson_mission/writing/get_detail/{lesson_id}")
    suspend fun getDetailWriting(
        @Path("lesson_id") lessonId: Int
    ):Response<BaseResponse<GetDetailWritingDto>>

    /**
     * Unlike the detail route, this path ends in a slash; the submission goes as the request body,
     * and the reply carries no payload.
     */
    @POST("api/lesson/lesson_mission/writing/send_response/{lesson_id}/")
    suspend fun sendResponseWriting(
        @Path("lesson_id") id: Int,
        @Body textSubmission: TextSubmissionDto
    ): Response<BaseResponse<Unit>>


    @GET("api/accounts/user/")
    suspend fun getUserData(): Response<BaseResponse<UserDataDto>>
}
