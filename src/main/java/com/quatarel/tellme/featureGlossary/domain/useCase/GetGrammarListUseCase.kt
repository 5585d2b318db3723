/*
 * Streams the grammar entries for one grammarLevel as DataState.Loading followed by whatever
 * GlossaryRepo returns.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetGrammarListUseCase(private val repo: GlossaryRepo) {

    /**
     * grammarLevel and isForceRefresh reach the repo unchanged; the flow ends after its second
     * emission, and an exception from the repo goes to the collector, since nothing here catches
     * it.
     */
    fun execute(grammarLevel: String, isForceRefresh: Boolean): Flow<DataState<List<Grammar>>> = flow {
        emit(DataState.Loading)
        emit(repo.getGrammarList(grammarLevel, isForceRefresh))
    }.flowOn(Dispatchers.IO)

}
