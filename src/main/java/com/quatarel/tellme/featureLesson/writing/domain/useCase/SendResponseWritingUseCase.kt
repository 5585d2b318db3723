/*
 * Submits a writing answer for one lesson through the repository, in a flow that emits Loading
 * before the submission's DataState.
 */
package com.quatarel.tellme.featureLesson.writing.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureLesson.writing.domain.model.request.TextSubmissionModel
import com.quatarel.tellme.featureLesson.writing.domain.repo.WritingRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SendResponseWritingUseCase(
    private val repo: WritingRepo
) {
    fun execute(
        lessonId: Int,
        textSubmissionModel: TextSubmissionModel
    ): Flow<DataState<Unit>> =
        flow {
            emit(DataState.Loading)
            // Since the flow is cold, every new collection repeats the send; the Unit payload
            // means success carries no data beyond the state itself.
            emit(repo.sendResponseWriting(lessonId, textSubmissionModel))
        }.flowOn(
            Dispatchers.IO
        )
}
