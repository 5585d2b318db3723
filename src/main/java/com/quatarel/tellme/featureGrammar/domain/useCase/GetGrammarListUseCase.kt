/*
 * Wraps GrammarRepo.getGrammarList in a cold flow that emits Loading and then the repository's
 * DataState result. The body, repository call included, runs on Dispatchers.IO for each collector.
 */
package com.quatarel.tellme.featureGrammar.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGrammar.domain.model.list.getGrammarList.GetGrammarListModel
import com.quatarel.tellme.featureGrammar.domain.repo.GrammarRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetGrammarListUseCase(private val repo: GrammarRepo) {
    fun execute(): Flow<DataState<GetGrammarListModel>> = flow {
        emit(DataState.Loading)
        emit(repo.getGrammarList())
    }.flowOn(Dispatchers.IO)
}
