/*
 * Retrofit endpoints for the gamification modal and for decreasing hearts. Returning Response lets
 * callers check HTTP status without exceptions, and the paths resolve relative to the base URL.
 */
package com.quatarel.tellme.core.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.core.data.remote.dto.RewardCountDataDto
import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationResponseModalDto
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CoreApi {
    @GET("api/gamification/modal/")
    suspend fun gamificationModal(): Response<BaseResponse<GamificationResponseModalDto>>

    /**
     * The JsonObject body is serialized by the Gson converter exactly as built by the caller.
     */
    @POST("api/pricing/decrease/heart")
    suspend fun decreaseHeart(@Body body: JsonObject): Response<BaseResponse<RewardCountDataDto>>

}
