/*
 * Fetches the lifestyle list as a flow in the same way as the job list: Loading first, then the
 * repository's DataState passed through with no mapping.
 */
package com.quatarel.tellme.featureProfile.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.featureProfile.domain.repo.ProfileRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetLifestyleListUseCase(
    private val repo: ProfileRepo
) {
    fun execute(): Flow<DataState<List<Lifestyle>>> = flow {
        emit(DataState.Loading)
        // This call runs on the IO dispatcher because flowOn applies to this upstream block.
        val response = repo.getLifestyleList()
        emit(response)
    }.flowOn(Dispatchers.IO)
}
