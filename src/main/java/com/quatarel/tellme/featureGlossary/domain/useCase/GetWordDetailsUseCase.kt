/*
 * Loads one word's details by id as a flow: DataState.Loading first, then the repo's single
 * result.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGlossary.domain.model.WordDetails
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetWordDetailsUseCase(private val repo: GlossaryRepo) {

    /**
     * wordId goes straight to the repo with no check here; flowOn puts the repo call on
     * Dispatchers.IO, and each collect repeats both steps.
     */
    fun execute(wordId: Int) : Flow<DataState<WordDetails>> = flow {
        emit(DataState.Loading)
        emit(repo.getWordDetails(wordId))
    }.flowOn(Dispatchers.IO)
}
