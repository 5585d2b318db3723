/*
 * Exposes the repository's user-data lookup as a cold flow: each collection emits Loading, then
 * the repository's DataState, with the call made on Dispatchers.IO.
 */
package com.quatarel.tellme.featureLesson.writing.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureLesson.writing.domain.repo.WritingRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetUserDataUseCase(
    private val repo: WritingRepo
) {
    fun execute(): Flow<DataState<UserData>> =
        flow {
            emit(DataState.Loading)
            // Nothing catches here, so an exception from the repository propagates to the
            // collector.
            emit(repo.getUserData())
        }.flowOn(
            Dispatchers.IO
        )
}
