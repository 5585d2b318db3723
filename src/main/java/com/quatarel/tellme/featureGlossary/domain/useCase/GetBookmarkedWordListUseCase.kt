/*
 * Wraps the bookmarked word list fetch in a cold Flow emitting Loading and then the repo's
 * DataState, produced on Dispatchers.IO.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetBookmarkedWordListUseCase(
    private val repo: GlossaryRepo
) {
    /**
     * Loading always comes first; an exception from the repo stops the flow and reaches the
     * collector.
     */
    fun execute(): Flow<DataState<List<Word>>> = flow {
        emit(DataState.Loading)
        emit(repo.getBookmarkedWordList())
    }.flowOn(Dispatchers.IO)
}
