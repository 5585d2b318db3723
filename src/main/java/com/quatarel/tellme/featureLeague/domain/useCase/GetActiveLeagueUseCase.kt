/*
 * Wraps the repository's active-league call in a cold Flow that emits Loading and then the
 * repository result; nothing runs until the flow is collected, and each collection repeats the
 * call.
 */
package com.quatarel.tellme.featureLeague.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureLeague.domain.model.GetActiveLeagueModel
import com.quatarel.tellme.featureLeague.domain.repo.LeagueRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetActiveLeagueUseCase(
    private val repo: LeagueRepo
) {

    fun execute(
    ): Flow<DataState<GetActiveLeagueModel>> =
        flow {
            // Collectors see Loading first, before the suspending fetch starts.
            emit(DataState.Loading)
            // This call runs on Dispatchers.IO because of the flowOn below, so the collector's
            // dispatcher is not blocked.
            val result = repo.getActiveLeague()
            emit(result)
        }.flowOn(
            Dispatchers.IO
        )
}
