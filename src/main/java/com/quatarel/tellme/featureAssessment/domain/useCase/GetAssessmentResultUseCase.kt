/*
 * Fetches the assessment result as a two-step flow: Loading, then whatever DataState the
 * repository hands back.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetAssessmentResultUseCase(private val repo: AssessmentRepo) {
    /**
     * Loading is emitted before the fetch, so a collector sees it even if the fetch throws; flowOn
     * keeps the fetch off the collector's dispatcher.
     */
    fun execute(): Flow<DataState<AssessmentResult>> = flow {
        emit(DataState.Loading)

        emit(repo.getAssessmentResult())
    }.flowOn(Dispatchers.IO)
}
