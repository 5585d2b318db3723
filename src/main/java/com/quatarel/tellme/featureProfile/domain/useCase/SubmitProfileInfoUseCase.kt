/*
 * Wraps one profile submission in a cold flow: each collection emits DataState.Loading, calls
 * ProfileRepo once with the job id and lifestyle ids, then emits the DataState it returns.
 */
package com.quatarel.tellme.featureProfile.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureProfile.domain.repo.ProfileRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubmitProfileInfoUseCase(
    private val repo: ProfileRepo
) {
    fun execute(
        jobId: Int,
        lifestyleIdList: List<Int>
    ): Flow<DataState<UserData>> = flow {
        // Loading goes out before the suspending repo call, so collectors see it while that call
        // is still running.
        emit(DataState.Loading)
        val dataState = repo.submitProfileInfo(
            jobId,
            lifestyleIdList
        )
        emit(dataState)
    }.flowOn(Dispatchers.IO)
}
