/*
 * Turns an answer upload into a two-step Flow, Loading and then the repository's DataState, run on
 * Dispatchers.IO.
 */
package com.quatarel.tellme.featureLesson.speaking.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureLesson.speaking.domain.repo.SpeakingRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody

class SendUserResponseUseCase(private val repo: SpeakingRepo) {

    fun execute(
        lessonId: Int,
        audio: MultipartBody.Part,
        answerDuration: Long,
        totalLessonDuration: Long,
    ): Flow<DataState<Unit>> =
        flow {
            emit(DataState.Loading)
            // Arguments pass through unchanged in the repository's order; because the flow is
            // cold, each new collection sends the audio again.
            emit(repo.sendResponseSpeaking(lessonId, audio, answerDuration, totalLessonDuration))
        }.flowOn(Dispatchers.IO)
}
