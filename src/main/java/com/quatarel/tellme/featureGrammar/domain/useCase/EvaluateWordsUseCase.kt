/*
 * Mirrors the grammar evaluation flow for words: Loading first, then repo.evaluateWords'
 * DataState, on the IO dispatcher.
 */
package com.quatarel.tellme.featureGrammar.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGrammar.domain.repo.GrammarRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class EvaluateWordsUseCase(private val repo: GrammarRepo) {
    fun execute(seasonId: String): Flow<DataState<Unit>> = flow {
        // Emitted before the suspend call, so collectors see Loading while it runs.
        emit(DataState.Loading)
        emit(repo.evaluateWords(seasonId))
    }.flowOn(Dispatchers.IO)
}
