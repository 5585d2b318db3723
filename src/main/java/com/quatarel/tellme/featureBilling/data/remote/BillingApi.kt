/*
 * Retrofit declarations for the billing endpoints. Each one is a suspend call that returns a
 * Response wrapping a BaseResponse, so callers check the HTTP status before reading the payload.
 */
package com.quatarel.tellme.featureBilling.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.core.data.remote.dto.RewardCountDataDto
import com.quatarel.tellme.featureBilling.data.remote.dto.ExchangeDto
import com.quatarel.tellme.featureBilling.domain.model.PackagesItemModel
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BillingApi {
    @GET("/api/pricing/packages/list")
    suspend fun getCoinPackages(): Response<BaseResponse<List<PackagesItemModel>>>

    /**
     * Takes an untyped JsonObject, so the caller builds the fields sent for verification.
     */
    @POST("/api/pricing/purchase/verify/android")
    suspend fun verifyPurchase(
        @Body body: JsonObject,
    ): Response<BaseResponse<RewardCountDataDto>>

    @GET("/api/pricing/exchange/")
    suspend fun getExchange(): Response<BaseResponse<List<ExchangeDto>>>

    /**
     * Posts to the same path that getExchange reads; only the HTTP method differs.
     */
    @POST("/api/pricing/exchange/")
    suspend fun purchaseExchange(@Body body: ExchangeRequestBody): Response<BaseResponse<RewardCountDataDto>>
}
