/*
 * Sends a listening answer through the repository inside a cold flow that emits a loading state
 * and then the repository's result, with the upstream work on the IO dispatcher.
 */
package com.quatarel.tellme.featureLesson.listening.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureLesson.listening.domain.repo.ListeningRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody

class SendResponseListeningUseCase(private val repo: ListeningRepo) {

    fun execute(
        lessonId: Int,
        audio: MultipartBody.Part,
        answerDuration: Long,
        totalLessonDuration: Long,
    ): Flow<DataState<Unit>> = flow {
        emit(DataState.Loading)
        // The repository's DataState is emitted as is, and each new collection of the flow runs
        // the send again.
        emit(
            repo.sendResponseListening(
                lessonId,
                audio,
                answerDuration,
                totalLessonDuration
            )
        )
    }.flowOn(Dispatchers.IO)
}
