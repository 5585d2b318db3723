/*
 * Wraps the repository's user-data fetch in a flow that emits Loading first and then the fetched
 * DataState.
 */
package com.quatarel.tellme.featureLesson.listening.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureLesson.listening.domain.repo.ListeningRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetUserDataUseCase(
    private val repo: ListeningRepo
) {
    /**
     * The repository call runs on the IO dispatcher, and each new collection runs the fetch again.
     */
    fun execute(): Flow<DataState<UserData>> = flow {
        emit(DataState.Loading)
        emit(repo.getUserData())
    }.flowOn(Dispatchers.IO)
}
