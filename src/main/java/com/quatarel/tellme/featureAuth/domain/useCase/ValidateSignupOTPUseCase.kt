/*
 * Checks a signup OTP for an email through the repository and emits Loading, then the UserData
 * result, with all upstream work on Dispatchers.IO.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ValidateSignupOTPUseCase (private val repo: AuthRepo) {
    fun execute(email:String, otpCode:String): Flow<DataState<UserData>> = flow {
        emit(DataState.Loading)
        // Each collection of the flow triggers a fresh validateSignupOTP call.
        emit(repo.validateSignupOTP(email, otpCode))
    }.flowOn(Dispatchers.IO)
}
