/*
 * Wraps the vocabulary list fetch from GlossaryRepo in a flow that emits DataState.Loading before
 * the repo result.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGlossary.domain.model.Vocabulary
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetVocabularyListUseCase(private val repo: GlossaryRepo) {

    /**
     * Takes no refresh flag, unlike the other glossary use cases; because of flowOn, the repo call
     * runs on Dispatchers.IO.
     */
    fun execute() : Flow<DataState<List<Vocabulary>>> = flow {
        emit(DataState.Loading)
        emit(repo.getVocabularyList())
    }.flowOn(Dispatchers.IO)
}
