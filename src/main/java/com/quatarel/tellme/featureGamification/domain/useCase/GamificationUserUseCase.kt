/*
 * Wraps the repository's gamification-user lookup in a cold flow that first signals loading and
 * then emits whatever DataState the repository returns.
 */
package com.quatarel.tellme.featureGamification.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGamification.domain.model.gamification.DataGamification
import com.quatarel.tellme.featureGamification.domain.repo.GamificationRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GamificationUserUseCase(
    private val repo: GamificationRepo,
) {
    /**
     * Each new collection restarts this block and calls the repository again, so every collector
     * sees Loading first.
     */
    fun execute(): Flow<DataState<DataGamification>> = flow {
        emit(DataState.Loading)
        // flowOn below runs this repository call on Dispatchers.IO, while collectors keep their
        // own context.
        emit(repo.getGamificationUser())
    }.flowOn(Dispatchers.IO)
}
