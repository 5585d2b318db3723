/*
 * Declares the Retrofit endpoints for the splash resource: one POST that sends device and app
 * details, and one GET that asks for version update data for a given app version.
 */
package com.quatarel.tellme.featureSplash.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureSplash.data.remote.dto.GetSplashDataDto
import com.quatarel.tellme.featureSplash.domain.model.SplashInputSchemaModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SplashApi {

    /**
     * The body is the domain model itself, serialized as it stands; the call returns Response, so
     * non-2xx answers come back as a value instead of being thrown.
     */
    @POST("/api/accounts/splash/")
    suspend fun createSplash(
        @Body splashInput: SplashInputSchemaModel,
    ): Response<BaseResponse<Unit>>

    /**
     * Retrofit leaves out a null query value, so a null appVersion sends the request with no
     * app_version parameter.
     */
    @GET("/api/accounts/splash/")
    suspend fun getSplash(
        @Query("app_version") appVersion: String?,
    ): Response<BaseResponse<GetSplashDataDto>>
}
