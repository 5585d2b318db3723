/*
 * Gives callers a cold flow for the glossary categories: DataState.Loading first, then the repo's
 * result for isForceRefresh.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGlossary.domain.model.Category
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCategoriesUseCase(private val repo: GlossaryRepo) {

    fun execute(isForceRefresh: Boolean) : Flow<DataState<List<Category>>> = flow {
        emit(DataState.Loading)
        // flowOn below moves this repo call onto Dispatchers.IO; nothing here catches an exception
        // from it, so one reaches the collector after Loading.
        emit(repo.getCategories(isForceRefresh))
    }.flowOn(Dispatchers.IO)

}
