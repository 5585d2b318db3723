/*
 * Turns the versioned splash fetch into a cold flow: Loading first, then the repository's
 * DataState, with both emissions produced on the IO dispatcher.
 */
package com.quatarel.tellme.featureSplash.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureSplash.domain.model.GetSplashDataModel
import com.quatarel.tellme.featureSplash.domain.repository.SplashRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetSplashUseCase(private val repo: SplashRepo) {

    fun execute(appVersion:String): Flow<DataState<GetSplashDataModel>> = flow {
        emit(DataState.Loading)
        // appVersion is passed through unchanged, so each collection emits two values unless the
        // call throws.
        emit(repo.getSplash(appVersion))
    }.flowOn(Dispatchers.IO)
}
