/*
 * Gives a cold flow of Loading, then GrammarRepo.getVocabsSeason's DataState for the given
 * seasonId. The repository call runs on Dispatchers.IO, once per collection.
 */
package com.quatarel.tellme.featureGrammar.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGrammar.domain.model.list.vocab.VocabSeasonDataModel
import com.quatarel.tellme.featureGrammar.domain.repo.GrammarRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetVocabSeasonUseCase(private val repo: GrammarRepo) {
    fun execute(seasonId: Int): Flow<DataState<VocabSeasonDataModel>> = flow {
        emit(DataState.Loading)
        emit(repo.getVocabsSeason(seasonId))
    }.flowOn(Dispatchers.IO)
}
