/*
 * Declares the Retrofit endpoints for the placement assessment. Grammar, vocabulary, listening and
 * speaking each have a start call that fetches questions and a submit call that sends answers, and
 * the result call returns the combined levels. Every call is a suspend function that returns the
 * raw Response wrapping BaseResponse, so callers check HTTP success and unwrap the payload
 * themselves. Request bodies are untyped Gson JSON that the caller builds.
 */
package com.quatarel.tellme.featureAssessment.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureAssessment.data.remote.dto.AssessmentListeningDto
import com.quatarel.tellme.featureAssessment.data.remote.dto.AssessmentResultDto
import com.quatarel.tellme.featureAssessment.data.remote.dto.AssessmentSpeakingDto
import com.quatarel.tellme.featureAssessment.data.remote.dto.AssessmentVocabDto
import com.quatarel.tellme.featureAssessment.data.remote.dto.GrammarQuestionDto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface AssessmentApi {
    @GET("api/assessment/grammar/start/")
    suspend fun getGrammar(): Response<BaseResponse<List<GrammarQuestionDto>>>

    @POST("api/assessment/grammar/submit/")
    suspend fun submitGrammarResult(
        @Body body: JsonArray
    ): Response<BaseResponse<Unit>>

    @PATCH("api/accounts/user/levels/update/")
    suspend fun chooseLevel(
        @Body body: JsonObject
    ): Response<BaseResponse<Unit>>

    @GET("api/assessment/vocab/start/")
    suspend fun getVocab(): Response<BaseResponse<List<AssessmentVocabDto>>>

    /**
     * Uses the same URL as submitVocabLastPart and differs only in how the reply is parsed: here
     * as the next list of vocabulary items, there as no payload. The caller must pick the one that
     * matches the stage being submitted.
     */
    @POST("api/assessment/vocab/submit/")
    suspend fun getVocabNextPart(
        @Body body: JsonObject
    ): Response<BaseResponse<List<AssessmentVocabDto>>>

    @POST("api/assessment/vocab/submit/")
    suspend fun submitVocabLastPart(
        @Body body: JsonObject
    ): Response<BaseResponse<Unit>>

    @GET("api/assessment/listening/start/")
    suspend fun getListening(): Response<BaseResponse<AssessmentListeningDto>>

    @POST("api/assessment/listening/submit/")
    suspend fun submitListeningResult(
        @Body body: JsonObject
    ): Response<BaseResponse<Unit>>

    @GET("api/assessment/speaking/start/")
    suspend fun getSpeaking(): Response<BaseResponse<AssessmentSpeakingDto>>

    /**
     * Retrofit resolves a leading slash from the host root rather than relative to the base URL's
     * path.
     */
    @POST("/api/assessment/speaking/submit/")
    suspend fun submitSpeakingResult(
        @Body body: JsonObject
    ): Response<BaseResponse<Unit>>

    @GET("api/assessment/result/")
    suspend fun getAssessmentResult(): Response<BaseResponse<AssessmentResultDto>>
}
