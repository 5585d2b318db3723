/*
 * Turns the repository's job list fetch into a flow that emits DataState.Loading, then the
 * repository's result unchanged.
 */
package com.quatarel.tellme.featureProfile.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.featureProfile.domain.repo.ProfileRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetJobListUseCase(
    private val repo: ProfileRepo
) {
    fun execute(): Flow<DataState<List<Job>>> = flow {
        // Nothing runs until the flow is collected, and flowOn puts this block and the repository
        // call on the IO dispatcher.
        emit(DataState.Loading)
        val response = repo.getJobList()
        emit(response)
    }.flowOn(Dispatchers.IO)
}
