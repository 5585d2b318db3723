/*
 * Turns a claim for one achievement into a cold flow that emits DataState.Loading and then the
 * repository's claim result. The claim call is made each time the returned flow is collected, not
 * when execute is called.
 */
package com.quatarel.tellme.featureGamification.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.DataAchievementsClaim
import com.quatarel.tellme.featureGamification.domain.repo.GamificationRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AchievementsUserClaimUseCase(private val repo: GamificationRepo) {

    fun execute(achievementId: Int): Flow<DataState<DataAchievementsClaim>> = flow {
        emit(DataState.Loading)
        emit(repo.getAchievementsUserClaim(achievementId))

    }.flowOn(Dispatchers.IO)
}
