/*
 * Turns a word save request into a flow that emits Loading, then whatever DataState the repository
 * returns, and runs only once collected.
 */
package com.quatarel.tellme.featureGrammar.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGrammar.domain.repo.GrammarRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SaveWordUseCase(
    private val repo: GrammarRepo
) {
    fun execute(
        wordId: Int,
        isSave: Boolean
    ): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // The flowOn below runs this repository call on the IO dispatcher.
        emit(repo.saveWord(wordId, isSave))
    }.flowOn(Dispatchers.IO)
}
