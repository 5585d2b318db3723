/*
 * Exposes the user-data fetch as a Flow that emits Loading and then the repository's DataState.
 */
package com.quatarel.tellme.featureLesson.speaking.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureLesson.speaking.domain.repo.SpeakingRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetUserDataUseCase(private val repo: SpeakingRepo) {

    fun execute(): Flow<DataState<UserData>> =
        flow {
            emit(DataState.Loading)
            // The flow is cold, so each collection calls getUserData again; flowOn keeps the call
            // off the collector's dispatcher.
            emit(repo.getUserData())
        }.flowOn(Dispatchers.IO)
}
