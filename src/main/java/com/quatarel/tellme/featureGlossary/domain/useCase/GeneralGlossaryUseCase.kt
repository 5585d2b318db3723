/*
 * Turns the general glossary fetch into a cold Flow that emits Loading first, then the repo's
 * DataState, with the work moved to the IO dispatcher.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGlossary.domain.model.GeneralGlossary
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GeneralGlossaryUseCase(
    private val repo: GlossaryRepo
) {
    /**
     * Each new collector runs the fetch again; if the repo throws, the collector gets the
     * exception after Loading.
     */
    fun execute(): Flow<DataState<GeneralGlossary>> = flow {
        emit(DataState.Loading)
        emit(repo.getGeneralGlossary())
    }.flowOn(Dispatchers.IO)
}
