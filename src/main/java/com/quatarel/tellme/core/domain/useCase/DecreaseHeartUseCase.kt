/*
 * Wraps the repository's heart-decrease call in a cold Flow that emits Loading first, then the
 * repository's DataState result.
 */
package com.quatarel.tellme.core.domain.useCase

import com.quatarel.tellme.core.data.remote.dto.RewardCountDataDto
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.repo.CoreRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DecreaseHeartUseCase (private val repo: CoreRepo) {

    /**
     * Nothing runs until the flow is collected, and each collection sends a new request on the IO
     * dispatcher.
     */
    fun execute(count: Int): Flow<DataState<RewardCountDataDto>> = flow {
        emit(DataState.Loading)
        val response = repo.decreaseHeart(count)
        emit(response)
    }.flowOn(Dispatchers.IO)
}
