/*
 * Emits the single Boolean from GrammarRepo.getGuidanceState, read on Dispatchers.IO each time the
 * flow is collected. No Loading value comes first.
 */
package com.quatarel.tellme.featureGrammar.domain.useCase

import com.quatarel.tellme.featureGrammar.domain.repo.GrammarRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetGuidanceStateUseCase(private val repo: GrammarRepo) {
    fun execute(): Flow<Boolean> = flow {
        emit(repo.getGuidanceState())
    }.flowOn(Dispatchers.IO)
}
