/*
 * Turns one grammar-level fetch from GlossaryRepo into a two-step flow: DataState.Loading, then
 * the repo's result.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGlossary.domain.model.GrammarLevel
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetGrammarLevelsUseCase(private val repo: GlossaryRepo) {

    /**
     * The flow is cold, so every collect starts over with a fresh Loading and a new repo call,
     * made on Dispatchers.IO while the collector keeps its own dispatcher.
     */
    fun execute(isForceRefresh: Boolean) : Flow<DataState<List<GrammarLevel>>> = flow {
        emit(DataState.Loading)
        emit(repo.getGrammarLevels(isForceRefresh))
    }.flowOn(Dispatchers.IO)

}
