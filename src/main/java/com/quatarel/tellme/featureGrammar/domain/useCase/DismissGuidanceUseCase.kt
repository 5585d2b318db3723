/*
 * Runs repo.dismissGuidance on the IO dispatcher and emits Unit once it returns, so collectors
 * know the dismissal finished.
 */
package com.quatarel.tellme.featureGrammar.domain.useCase

import com.quatarel.tellme.featureGrammar.domain.repo.GrammarRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DismissGuidanceUseCase(private val repo: GrammarRepo) {
    fun execute(): Flow<Unit> = flow {
        // If this throws, no Unit is emitted and the exception reaches the collector.
        repo.dismissGuidance()
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
