/*
 * Checks a forgot-password OTP for an email through the repository, as a flow of Loading followed
 * by the result.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ValidateForgotPassOTPUseCase (private val repo: AuthRepo) {
    fun execute(email:String, otpCode:String): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // Exceptions from this call reach the collector uncaught.
        emit(repo.validateForgetPassOTP(email, otpCode))
    }.flowOn(Dispatchers.IO)
}
