/*
 * Sends grammar answers to the repository inside a cold flow that emits Loading and then the
 * repository's Unit DataState, with the submit running on the IO dispatcher.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubmitGrammarResultUseCase(private val repo: AssessmentRepo) {

    /**
     * The answer map is passed on unchanged, and every collection of this flow submits it again.
     */
    fun execute(grammarAnswers: Map<Int, String>) : Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        val result = repo.submitGrammarResult(grammarAnswers = grammarAnswers)
        emit(result)
    }.flowOn(Dispatchers.IO)
}
