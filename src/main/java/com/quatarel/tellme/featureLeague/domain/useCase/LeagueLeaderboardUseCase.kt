/*
 * Has the same shape as the active-league use case, but for the leaderboard: a cold Flow that
 * emits Loading, then whatever DataState the repository returns.
 */
package com.quatarel.tellme.featureLeague.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureLeague.domain.model.LeaderboardDataModel
import com.quatarel.tellme.featureLeague.domain.repo.LeagueRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LeagueLeaderboardUseCase(
    private val repo: LeagueRepo
) {

    fun execute(
    ): Flow<DataState<LeaderboardDataModel>> =
        flow {
            // Emitted before the fetch so a collector can show progress immediately.
            emit(DataState.Loading)
            // flowOn moves this suspend call and both emits onto Dispatchers.IO, while collection
            // stays on the caller's context.
            val result = repo.getLeagueLeaderboard()
            emit(result)
        }.flowOn(
            Dispatchers.IO
        )
}
