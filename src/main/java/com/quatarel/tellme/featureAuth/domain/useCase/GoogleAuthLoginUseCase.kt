/*
 * Starts a Google sign-in through the repository with no input, then streams Loading followed by a
 * DataState that carries an AuthGoogleDto.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAuth.data.remote.dto.AuthGoogleDto
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GoogleAuthLoginUseCase(private val repo : AuthRepo) {
    fun execute(): Flow<DataState<AuthGoogleDto>> = flow {
        emit(DataState.Loading)
        // Nothing catches here, so if the repository throws, the exception reaches the collector
        // after Loading.
        emit(repo.googleAuthLogin())
    }.flowOn(Dispatchers.IO)
}
