/*
 * Sends the chosen vocabulary items to the repository as the last vocab part, through a flow that
 * emits Loading and then the repository's DataState, run on IO.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentVocab
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubmitVocabLastPartUseCase(
    private val repo: AssessmentRepo
) {
    fun execute(selectedAssessmentVocabList: List<AssessmentVocab>): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // The list is passed on unchanged, and this class does not check for an empty list.
        emit(repo.submitVocabLastPart(selectedAssessmentVocabList))
    }
        .flowOn(Dispatchers.IO)
}
