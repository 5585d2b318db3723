/*
 * Declares the Retrofit calls of the exam flow: listing exams, creating a user exam from an
 * ExamRequestBody, then reading questions, submitting answers and fetching the result, inquiry and
 * brief by exam id and exam history id. Every call is a suspend function that returns a Response
 * wrapped around BaseResponse, so HTTP error codes come back as values to check rather than as
 * thrown exceptions.
 */
package com.quatarel.tellme.featureExam.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureExam.data.remote.dto.ExamBriefDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamInquiryDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamQuestionDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamResultDetailDto
import com.quatarel.tellme.featureExam.data.remote.dto.ExamSubmitDto
import com.quatarel.tellme.featureExam.data.remote.dto.UserExamDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ExamApi {

    /**
     * Paths begin with a slash, so Retrofit resolves them from the host root and drops any path
     * segment of the base URL.
     */
    @GET("/api/questions/exam/list/")
    suspend fun getExamList(): Response<BaseResponse<List<ExamDto>>>

    @POST("/api/questions/exam/create/")
    suspend fun createUserExam(@Body body: ExamRequestBody): Response<BaseResponse<UserExamDto>>

    @GET("/api/questions/exam/detail/{exam_id}/{exam_history_id}")
    suspend fun getExamDetail(
        @Path("exam_id") examId: Int, @Path("exam_history_id") examHistoryId: Int
    ): Response<BaseResponse<ExamQuestionDto>>

    /**
     * Both ids go into the URL, while the answer payload is sent as the JSON body.
     */
    @POST("/api/questions/exam/submit/{exam_id}/{exam_history_id}/")
    suspend fun submitAndGetNewQuestion(
        @Path("exam_id") examId: Int, @Path("exam_history_id") examHistoryId: Int,
        @Body body: SubmitExamRequestBody
    ): Response<BaseResponse<ExamSubmitDto>>

    @GET("/api/questions/exam/result/{exam_id}/{exam_history_id}/")
    suspend fun resultExam(
        @Path("exam_id") examId: Int, @Path("exam_history_id") examHistoryId: Int
    ): Response<BaseResponse<ExamResultDetailDto>>

    @GET("/api/questions/exam/inquiry/{exam_id}/")
    suspend fun getExamInquiry(
        @Path("exam_id") examId: Int
    ): Response<BaseResponse<ExamInquiryDto>>

    @GET("/api/questions/exam/brief/{exam_id}/{exam_history_id}")
    suspend fun getExamBrief(
        @Path("exam_id") examId: Int, @Path("exam_history_id") examHistoryId: Int
    ): Response<BaseResponse<ExamBriefDto>>

}
