/*
 * Wraps the repository's create call in a cold flow that emits Loading and then the repository's
 * result, running upstream on the IO dispatcher.
 */
package com.quatarel.tellme.featureSplash.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureSplash.domain.repository.SplashRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CreateSplashUseCase(private val repo: SplashRepo) {

    fun execute(): Flow<DataState<Unit>> = flow {

        // Emitted before the suspending call so collectors see progress; each new collection
        // repeats both steps.
        emit(DataState.Loading)

        emit(repo.createSplash())

    }.flowOn(Dispatchers.IO)
}
