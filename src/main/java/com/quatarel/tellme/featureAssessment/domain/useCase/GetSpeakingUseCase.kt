/*
 * Exposes the repository's speaking fetch as a cold flow that emits Loading and then whatever
 * DataState the repository returns, with the call running on the IO dispatcher.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentSpeaking
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetSpeakingUseCase(private val repo: AssessmentRepo) {
    fun execute() : Flow<DataState<AssessmentSpeaking>> = flow {
        emit(DataState.Loading)
        // Exceptions from the repository are not caught here and end the flow.
        val result = repo.getSpeaking()
        emit(result)
    }.flowOn(Dispatchers.IO)
}
