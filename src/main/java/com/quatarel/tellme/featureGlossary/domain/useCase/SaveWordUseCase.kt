/*
 * Saves a word by id through the repository, reporting Loading before the repository's single
 * DataState result.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SaveWordUseCase(
    private val repo: GlossaryRepo
) {

    fun execute(wordId: Int): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // Nothing is cached, so every collection calls saveWord again on the IO dispatcher.
        emit(repo.saveWord(wordId))
    }.flowOn(Dispatchers.IO)
}
