/*
 * Exposes the gamification modal fetch as a cold Flow that emits Loading, then the repository's
 * DataState, in the same shape as the heart-decrease use case.
 */
package com.quatarel.tellme.core.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationResponseModalModel
import com.quatarel.tellme.core.domain.repo.CoreRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GamificationModalUseCase(private val repo: CoreRepo) {

    fun execute(): Flow<DataState<GamificationResponseModalModel>> = flow {
        emit(DataState.Loading)
        // The repository call runs upstream of flowOn, so it executes on Dispatchers.IO whatever
        // dispatcher the collector uses.
        val response = repo.gamificationModal()
        emit(response)
    }.flowOn(Dispatchers.IO)
}
