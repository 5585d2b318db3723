/*
 * Delivers referral data as a cold flow, DataState.Loading first and then the repository's
 * DataState, with flowOn moving the repository call onto Dispatchers.IO while collectors stay on
 * their own context.
 */
package com.quatarel.tellme.featureGamification.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGamification.domain.model.referral.DataReferral
import com.quatarel.tellme.featureGamification.domain.repo.GamificationRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GamificationReferralUseCase(private val repo: GamificationRepo) {

    fun execute(): Flow<DataState<DataReferral>> = flow {
        emit(DataState.Loading)
        emit(repo.getGamificationReferral())

    }.flowOn(Dispatchers.IO)
}
