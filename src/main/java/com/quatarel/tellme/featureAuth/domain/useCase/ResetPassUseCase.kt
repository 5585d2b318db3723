/*
 * Turns a password reset into a cold flow: Loading first, then the repository's UserData result
 * for that email and new password.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ResetPassUseCase(private val repo: AuthRepo) {
    fun execute(email:String, pass:String): Flow<DataState<UserData>> = flow {
        emit(DataState.Loading)
        // flowOn moves this call onto Dispatchers.IO, while collectors keep their own context.
        emit(repo.resetPass(email, pass))
    }.flowOn(Dispatchers.IO)
}
