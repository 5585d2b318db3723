/*
 * Wraps AuthRepo.createPass in a cold flow that emits Loading and then the repository's DataState.
 * The call runs on the IO dispatcher, and nothing runs until the flow is collected.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CreatePassUseCase(
    private val repo: AuthRepo
) {
    fun execute(
        pass: String
    ): Flow<DataState<UserData>> = flow {
        emit(DataState.Loading)
        emit(repo.createPass(pass))
    }.flowOn(Dispatchers.IO)
}
