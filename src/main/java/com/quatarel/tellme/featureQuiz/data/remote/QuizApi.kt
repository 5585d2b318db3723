/*
 * Retrofit declarations for fetching quiz questions by form id and for bulk-submitting answers;
 * both are suspend calls that return the raw Response wrapping a BaseResponse.
 */
package com.quatarel.tellme.featureQuiz.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureQuiz.data.remote.dto.QuizQuestionDto
import com.quatarel.tellme.featureQuiz.data.remote.dto.SubmitQuizResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface QuizApi {
    /**
     * The form id fills the path segment, while the question ids go in the POST body.
     */
    @POST("/api/questions/quiz/list/detail/{form_id}/")
    suspend fun getQuestions(
        @Body body: QuizRequestBody,
        @Path("form_id") quizType: Int
    ): Response<BaseResponse<List<QuizQuestionDto>>>

    @POST("/api/questions/quiz/bulk-submit")
    suspend fun submitQuiz(@Body body: List<SubmitQuizRequestBody>): Response<BaseResponse<List<SubmitQuizResponse>>>
}
