/*
 * Exchanges a Google token id for user data through the repository, as a flow that emits Loading
 * before the repository's result.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GoogleAuthLoginTokenUseCase(private val repo : AuthRepo) {
    /**
     * Each collection calls the repository again, and calling execute without collecting does
     * nothing.
     */
    fun execute(tokenId:String): Flow<DataState<UserData>> = flow {
        emit(DataState.Loading)
        emit(repo.googleAuthLoginToken(tokenId))
    }.flowOn(Dispatchers.IO)
}
