/*
 * Submits the listening result through the repository as a cold flow that emits Loading and then
 * the repository's DataState once collected.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubmitListeningResultUseCase(
    private val repo: AssessmentRepo
) {
    fun execute(lastSelectedIndex: Int): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // The flowOn below runs this suspending call on IO, while collectors keep their own
        // context.
        emit(repo.submitListeningResult(lastSelectedIndex))
    }.flowOn(Dispatchers.IO)
}
