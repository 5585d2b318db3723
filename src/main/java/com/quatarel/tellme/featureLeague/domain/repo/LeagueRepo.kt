/*
 * Declares three suspending data calls; each result comes wrapped in a DataState, which the league
 * use cases emit unchanged after a Loading value.
 */
package com.quatarel.tellme.featureLeague.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureLeague.domain.model.GetActiveLeagueModel
import com.quatarel.tellme.featureLeague.domain.model.LeaderboardDataModel
import com.quatarel.tellme.featureLeague.domain.model.UserLeagueByIdDataModel

interface LeagueRepo {

    suspend fun getActiveLeague(): DataState<GetActiveLeagueModel>
    suspend fun getLeagueLeaderboard(): DataState<LeaderboardDataModel>
    /**
     * Looks up one user's league data by the numeric id it is given.
     */
    suspend fun getLeagueUserById(
        id: Int
    ): DataState<UserLeagueByIdDataModel>
}
