/*
 * Starts a new season through the profile repository as a flow that emits Loading, then the
 * repository's DataState.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureProfile.domain.repo.ProfileRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CreateNewSeasonUseCase(private val repo: ProfileRepo) {
    /**
     * The call runs on the IO dispatcher and is repeated on every collection.
     */
    fun execute(): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)

        emit(repo.createNewSeason())
    }.flowOn(Dispatchers.IO)
}
