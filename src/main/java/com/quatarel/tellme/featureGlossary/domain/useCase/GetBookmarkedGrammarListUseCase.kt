/*
 * Exposes the bookmarked grammar list as a cold Flow: Loading, then whatever DataState the repo
 * returns, all produced on Dispatchers.IO.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetBookmarkedGrammarListUseCase(
    private val repo: GlossaryRepo
) {
    /**
     * flowOn affects only these emits, so collectors keep their own context, and each collection
     * triggers a fresh repo call.
     */
    fun execute(): Flow<DataState<List<Grammar>>> = flow {
        emit(DataState.Loading)
        emit(repo.getBookmarkedGrammarList())
    }.flowOn(Dispatchers.IO)
}
