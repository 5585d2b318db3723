/*
 * Retrofit interface for the gamification endpoints, where each suspend call returns the raw
 * Retrofit Response wrapping a BaseResponse around a DTO, so callers check the HTTP result before
 * reading the body. The DTOs are then turned into domain models through their own mapping methods.
 */
package com.quatarel.tellme.featureGamification.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureGamification.data.remote.dto.achievments.achievementsClaim.DataAchievementsClaimDto
import com.quatarel.tellme.featureGamification.data.remote.dto.achievments.achievementsHistory.DataAchievementsHistoryListDto
import com.quatarel.tellme.featureGamification.data.remote.dto.achievments.achievementsList.DataAchievementsListDto
import com.quatarel.tellme.featureGamification.data.remote.dto.gamification.DataUserGamificationDto
import com.quatarel.tellme.featureGamification.data.remote.dto.referral.DataReferralDto
import com.quatarel.tellme.featureGamification.data.remote.dto.streak.DataStreakDto
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GamificationApi {
    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path instead of the host root.
     */
    @GET("api/gamification/user/")
    suspend fun getGamificationUser(): Response<BaseResponse<DataUserGamificationDto>>

    @GET("/api/gamification/streak/")
    suspend fun getGamificationStreak(): Response<BaseResponse<DataStreakDto>>

    @GET("/api/gamification/referral/")
    suspend fun getGamificationReferral(
    ): Response<BaseResponse<DataReferralDto>>

    /**
     * A POST that sends a raw Gson JsonObject, so the request fields are set by the caller and not
     * fixed by this interface.
     */
    @POST("/api/gamification/achievements/user/claim/")
    suspend fun getAchievementsUserClaim(
        @Body body: JsonObject
    ): Response<BaseResponse<DataAchievementsClaimDto>>

    /**
     * Here the list itself is the BaseResponse payload instead of sitting inside a wrapper DTO.
     */
    @GET("/api/gamification/achievements/list/")
    suspend fun getAchievementsList(
    ): Response<BaseResponse<List<DataAchievementsListDto>>>

    @GET("/api/gamification/achievements/user/list/")
    suspend fun getAchievementsHistoryList(
    ): Response<BaseResponse<DataAchievementsHistoryListDto>>
}
