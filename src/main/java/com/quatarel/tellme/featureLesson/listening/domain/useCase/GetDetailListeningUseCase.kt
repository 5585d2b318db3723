/*
 * Turns one repository fetch of lesson detail into a flow that first emits Loading and then emits
 * whatever DataState the repository returns.
 */
package com.quatarel.tellme.featureLesson.listening.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureLesson.listening.domain.model.GetDetailListeningModel
import com.quatarel.tellme.featureLesson.listening.domain.repo.ListeningRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetDetailListeningUseCase(
    private val repo: ListeningRepo
) {
    /**
     * flowOn runs this block, including the repository call, on the IO dispatcher, while
     * collectors keep their own context.
     */
    fun execute(id: Int): Flow<DataState<GetDetailListeningModel>> = flow {
        // Loading is emitted before the call so the UI can show progress while the fetch is
        // suspended.
        emit(DataState.Loading)
        emit(repo.getDetailListening(id))
    }.flowOn(Dispatchers.IO)
}
