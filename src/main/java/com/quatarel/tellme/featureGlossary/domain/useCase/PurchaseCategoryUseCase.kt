/*
 * Wraps one repository category purchase in a cold flow that emits Loading and then the
 * repository's result.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PurchaseCategoryUseCase(
    private val repo: GlossaryRepo
) {

    fun execute(categoryId: Int): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // flowOn moves this block to the IO dispatcher, and each new collection repeats the
        // purchase call.
        emit(repo.purchaseCategory(categoryId))
    }.flowOn(Dispatchers.IO)
}
