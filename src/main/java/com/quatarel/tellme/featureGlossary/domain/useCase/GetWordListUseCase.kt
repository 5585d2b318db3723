/*
 * Wraps one repository word-list lookup in a cold Flow that emits Loading and then the
 * repository's DataState, with the upstream work running on Dispatchers.IO.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetWordListUseCase(private val repo: GlossaryRepo) {
    fun execute(categoryId: Int, isForceRefresh: Boolean): Flow<DataState<List<Word>>> = flow{
        emit(DataState.Loading)
        // The repository's DataState is emitted unchanged, so a normal collection sees exactly two
        // values.
        val wordListDataState = repo.getWordList(categoryId, isForceRefresh)
        emit(wordListDataState)
    }.flowOn(Dispatchers.IO)
}
