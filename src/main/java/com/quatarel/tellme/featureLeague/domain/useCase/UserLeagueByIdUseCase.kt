/*
 * Fetches one user's league data by id as a cold Flow: Loading first, then the repository's
 * DataState, with the work moved to Dispatchers.IO.
 */
package com.quatarel.tellme.featureLeague.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureLeague.domain.model.UserLeagueByIdDataModel
import com.quatarel.tellme.featureLeague.domain.repo.LeagueRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserLeagueByIdUseCase(
    private val repo: LeagueRepo
) {

    fun execute(
        id:Int
    ): Flow<DataState<UserLeagueByIdDataModel>> =
        flow {
            emit(DataState.Loading)
            // The id is passed through unchecked, and every new collection repeats this call with
            // the same id.
            val result = repo.getLeagueUserById(
              id=id
            )
            // Emitted as returned, with no mapping or retry; the flow completes after this second
            // value.
            emit(result)
        }.flowOn(
            Dispatchers.IO
        )
}
