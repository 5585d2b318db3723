/*
 * Asks the repository to resend the OTP to an email, and exposes Loading and then the repository's
 * result as a flow.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ResendOTPUseCase(private val repo: AuthRepo) {
    fun execute(email: String): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // Runs on Dispatchers.IO because of flowOn, and is reached only when the flow is
        // collected.
        emit(repo.resendOTP(email))
    }.flowOn(Dispatchers.IO)
}
