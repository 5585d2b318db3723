/*
 * Runs a password-reset request for one email as a cold flow that emits Loading first and then
 * whatever DataState the repository returns.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ForgotPassUseCase(private val repo : AuthRepo) {
    fun execute(email:String): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // flowOn below moves this repository call onto Dispatchers.IO, while the collector keeps
        // its own context.
        emit(repo.forgetPass(email))
    }.flowOn(Dispatchers.IO)
}
