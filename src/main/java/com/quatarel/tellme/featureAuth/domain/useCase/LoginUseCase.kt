/*
 * Logs in with email and password through the repository, emitting Loading and then the resulting
 * DataState of UserData.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoginUseCase(private val repo : AuthRepo) {
    fun execute(email:String,pass:String): Flow<DataState<UserData>> = flow {
        emit(DataState.Loading)
        // Both arguments reach the repository unchanged, and empty values are not checked here.
        emit(repo.login(email,pass))
    }.flowOn(Dispatchers.IO)
}
