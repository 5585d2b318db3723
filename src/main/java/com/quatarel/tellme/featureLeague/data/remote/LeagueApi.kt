/*
 * Retrofit suspend endpoints for the active league, the global leaderboard and one user's
 * leaderboard entry. Each returns the raw Response around BaseResponse, so callers check the HTTP
 * status and body themselves.
 */
package com.quatarel.tellme.featureLeague.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureLeague.data.remote.dto.GetActiveLeagueDto
import com.quatarel.tellme.featureLeague.data.remote.dto.LeaderboardDataDto
import com.quatarel.tellme.featureLeague.data.remote.dto.UserLeagueByIdDataDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface LeagueApi {

    @GET("/api/league/")
    suspend fun getActiveLeague(): Response<BaseResponse<GetActiveLeagueDto>>

    @GET("/api/league/global-leaderboard/")
    suspend fun getLeagueLeaderboard(): Response<BaseResponse<LeaderboardDataDto>>

    /**
     * The id fills the {user_id} path segment.
     */
    @GET("/api/league/global-leaderboard/user/{user_id}/")
    suspend fun getLeagueUserById(@Path("user_id") id: Int): Response<BaseResponse<UserLeagueByIdDataDto>>
}
