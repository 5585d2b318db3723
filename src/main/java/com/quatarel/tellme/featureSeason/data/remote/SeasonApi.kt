/*
 * Declares the Retrofit calls that fetch the user's season list and the account data, each wrapped
 * in a BaseResponse envelope.
 */
package com.quatarel.tellme.featureSeason.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.core.data.remote.dto.user.UserDataDto
import com.quatarel.tellme.featureSeason.data.remote.dto.GetSeasonForUserDataDto
import retrofit2.Response
import retrofit2.http.GET

interface SeasonApi {
    /**
     * A leading slash resolves against the base URL's host root.
     */
    @GET("/api/season/user/season/list/")
    suspend fun getSeasonForUserData(): Response<BaseResponse<List<GetSeasonForUserDataDto>>>

    /**
     * Without a leading slash, this path is appended to the base URL's path.
     */
    @GET("api/accounts/user/")
    suspend fun getUserData(): Response<BaseResponse<UserDataDto>>
}
