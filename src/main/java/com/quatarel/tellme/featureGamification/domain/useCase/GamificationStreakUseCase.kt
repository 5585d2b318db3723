/*
 * Provides streak data through a flow that emits DataState.Loading before the repository's
 * DataState result, running the repository call on Dispatchers.IO each time the flow is collected.
 */
package com.quatarel.tellme.featureGamification.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGamification.domain.model.streak.DataStreak
import com.quatarel.tellme.featureGamification.domain.repo.GamificationRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GamificationStreakUseCase(private val repo: GamificationRepo) {

    fun execute(): Flow<DataState<DataStreak>> = flow {
        emit(DataState.Loading)
        emit(repo.getGamificationStreak())

    }.flowOn(Dispatchers.IO)
}
