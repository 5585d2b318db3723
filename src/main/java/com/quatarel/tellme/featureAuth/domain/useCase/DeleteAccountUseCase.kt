/*
 * Exposes account deletion as a cold flow. Each collection emits Loading, calls
 * AuthRepo.deleteAccount with the OTP code and emits the resulting DataState, with the upstream
 * running on Dispatchers.IO.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import com.quatarel.tellme.featureBilling.data.remote.dto.DeleteAccountResultDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteAccountUseCase(
    private val repo: AuthRepo
) {
    fun execute(
        otp: String
    ): Flow<DataState<DeleteAccountResultDto>> = flow {
        emit(DataState.Loading)
        emit(repo.deleteAccount(otp))
    }.flowOn(Dispatchers.IO)
}
