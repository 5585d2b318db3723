/*
 * Wraps the repository's signup for an email in a flow that emits Loading and then the
 * repository's Unit result.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SignupUseCase(private val repo: AuthRepo) {
    fun execute(email:String): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // Nothing runs until the flow is collected, and each collection repeats this call.
        emit(repo.signup(email))
    }.flowOn(Dispatchers.IO)
}
