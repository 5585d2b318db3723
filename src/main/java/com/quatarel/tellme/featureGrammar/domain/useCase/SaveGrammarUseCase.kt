/*
 * Turns a grammar save request into a flow that emits Loading, then the repository's result;
 * nothing runs until the flow is collected.
 */
package com.quatarel.tellme.featureGrammar.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGrammar.domain.repo.GrammarRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SaveGrammarUseCase(
    private val repo: GrammarRepo
) {
    fun execute(
        grammarId: Int,
        isSave: Boolean
    ): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // The flowOn below moves this repository call onto the IO dispatcher.
        emit(repo.saveGrammar(grammarId, isSave))
    }.flowOn(Dispatchers.IO)
}
