/*
 * Turns a level choice into a cold flow: Loading first, then the repository's own DataState
 * result.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChooseLevelUseCase(private val repo: AssessmentRepo) {
    /**
     * Nothing runs until the flow is collected, and each collection calls chooseLevel again;
     * flowOn puts that call on the IO dispatcher.
     */
    fun execute(levelNumber: Int): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)

        emit(repo.chooseLevel(levelNumber))
    }.flowOn(Dispatchers.IO)
}
