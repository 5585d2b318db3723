/*
 * Requests the next vocabulary part by passing the current part number and the selected items to
 * the repository. Emits Loading and then the repository's DataState list, with the call running on
 * the IO dispatcher.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentVocab
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetVocabNextPartUseCase(private val repo: AssessmentRepo) {
    fun execute(currentPartNumber: Int,selectedAssessmentVocabList: List<AssessmentVocab>) : Flow<DataState<List<AssessmentVocab>>> = flow {
        emit(DataState.Loading)
        // Both arguments go through unchanged, so the repository alone decides what the next part
        // contains.
        val result = repo.getVocabNextPart(currentPartNumber = currentPartNumber, selectedAssessmentVocabList = selectedAssessmentVocabList)
        emit(result)
    }.flowOn(Dispatchers.IO)
}
