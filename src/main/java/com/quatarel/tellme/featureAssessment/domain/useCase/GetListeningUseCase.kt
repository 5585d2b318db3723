/*
 * Exposes the repository's listening fetch as a cold flow that emits Loading first and then the
 * repository's own DataState, with the fetch running on the IO dispatcher.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentListening
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetListeningUseCase(private val repo: AssessmentRepo) {
    /**
     * Because the flow is cold, each collect runs the fetch again; flowOn moves only this block to
     * IO, and the collector keeps its own context.
     */
    fun execute() : Flow<DataState<AssessmentListening>> = flow {
        emit(DataState.Loading)
        val result = repo.getListening()
        emit(result)
    }.flowOn(Dispatchers.IO)
}
