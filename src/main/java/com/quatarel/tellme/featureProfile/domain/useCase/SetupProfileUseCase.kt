/*
 * Runs profile setup as a flow: on collection it emits Loading, then passes the names, referral
 * code and language to the repository and emits its result.
 */
package com.quatarel.tellme.featureProfile.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureProfile.domain.repo.ProfileRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SetupProfileUseCase(
    private val repo: ProfileRepo
) {
    fun execute(
        firstName: String,
        lastName: String,
        referralCode: String,
        language: Int
    ): Flow<DataState<UserData>> = flow {
        emit(DataState.Loading)
        // The arguments go to the repository in order with no checks here, and the call runs on IO
        // because of flowOn below.
        val response = repo.setupProfile(
            firstName,
            lastName,
            referralCode,
            language
        )
        emit(response)
    }.flowOn(Dispatchers.IO)
}
