/*
 * Wraps the repository's achievements list in a cold flow: collectors get DataState.Loading, then
 * the repository's DataState result, and the body runs on Dispatchers.IO again for each new
 * collector.
 */
package com.quatarel.tellme.featureGamification.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsList.DataAchievementsList
import com.quatarel.tellme.featureGamification.domain.repo.GamificationRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AchievementsListUseCase(private val repo: GamificationRepo) {

    fun execute(): Flow<DataState<List<DataAchievementsList>>> = flow {
        emit(DataState.Loading)
        emit(repo.getAchievementsList())

    }.flowOn(Dispatchers.IO)
}
