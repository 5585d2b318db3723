/*
 * Wraps repo.evaluateGrammar in a flow that emits Loading and then the repository's DataState,
 * running on the IO dispatcher.
 */
package com.quatarel.tellme.featureGrammar.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGrammar.domain.repo.GrammarRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class EvaluateGrammarUseCase(private val repo : GrammarRepo) {
    /**
     * The flow is cold, so each collection repeats the evaluation call.
     */
    fun execute(seasonId: String):Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        emit(repo.evaluateGrammar(seasonId))
    }.flowOn(Dispatchers.IO)
}
