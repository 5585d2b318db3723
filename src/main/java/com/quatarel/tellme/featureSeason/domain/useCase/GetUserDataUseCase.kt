/*
 * Same loading-then-result flow as the season use case, but for the user's data.
 */
package com.quatarel.tellme.featureSeason.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureSeason.domain.repo.SeasonRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetUserDataUseCase(private val repo: SeasonRepo) {
    fun execute(): Flow<DataState<UserData>> = flow {
        emit(DataState.Loading)
        // Whatever DataState the repository returns is emitted unchanged as the second and final
        // value.
        emit(repo.getUserData())
    }.flowOn(Dispatchers.IO)
}
