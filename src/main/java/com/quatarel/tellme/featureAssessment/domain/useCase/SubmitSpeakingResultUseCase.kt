/*
 * Submits the speaking result as a flow that emits Loading and then the repository's DataState,
 * with the repository call run on IO.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubmitSpeakingResultUseCase(
    private val repo: AssessmentRepo
) {
    /**
     * The flow builder is cold, so each collection sends a new submission.
     */
    fun execute(lastSelectedIndex: Int): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        emit(repo.submitSpeakingResult(lastSelectedIndex))
    }
        .flowOn(Dispatchers.IO)
}
