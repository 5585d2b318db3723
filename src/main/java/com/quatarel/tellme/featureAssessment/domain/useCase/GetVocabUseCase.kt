/*
 * Streams the initial vocabulary list as a cold flow that emits Loading and then the repository's
 * DataState list, with the fetch running on the IO dispatcher.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentVocab
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetVocabUseCase(private val repo: AssessmentRepo) {
    /**
     * Nothing is cached between collections, so collecting this flow twice fetches the list twice.
     */
    fun execute() : Flow<DataState<List<AssessmentVocab>>> = flow {
        emit(DataState.Loading)
        val result = repo.getVocab()
        emit(result)
    }.flowOn(Dispatchers.IO)
}
