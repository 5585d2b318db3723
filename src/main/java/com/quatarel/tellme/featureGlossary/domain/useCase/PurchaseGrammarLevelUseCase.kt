/*
 * Exposes a grammar-level purchase as a flow of Loading followed by the repository's DataState for
 * the level string.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PurchaseGrammarLevelUseCase(
    private val repo: GlossaryRepo
) {

    fun execute(level: String): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // The repository call runs on the IO dispatcher while the collector keeps its own context.
        emit(repo.purchaseGrammarLevel(level))
    }.flowOn(Dispatchers.IO)
}
