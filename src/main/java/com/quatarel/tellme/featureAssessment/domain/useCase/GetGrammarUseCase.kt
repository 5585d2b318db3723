/*
 * Loads the grammar questions as a flow that emits Loading, then the repository's DataState for
 * the question list.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.model.GrammarQuestion
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetGrammarUseCase(private val repo: AssessmentRepo) {
    /**
     * The whole list arrives in one emission, not one per question, and getGrammar runs on the IO
     * dispatcher.
     */
    fun execute(): Flow<DataState<List<GrammarQuestion>>> = flow {
        emit(DataState.Loading)

        emit(repo.getGrammar())
    }.flowOn(Dispatchers.IO)
}
