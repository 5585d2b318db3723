/*
 * Wraps the lesson-detail fetch in a cold Flow, so callers first see a loading state and then the
 * repository's result.
 */
package com.quatarel.tellme.featureLesson.speaking.domain.useCase

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureLesson.speaking.domain.model.GetDetailSpeakingDataModel
import com.quatarel.tellme.featureLesson.speaking.domain.repo.SpeakingRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetDetailSpeakingUseCase(private val repo: SpeakingRepo) {

    fun execute(id: Int): Flow<DataState<GetDetailSpeakingDataModel>> =
        flow {
            // Loading goes out before the suspend call, so the collector can react before the
            // fetch finishes; flowOn runs this block on Dispatchers.IO.
            emit(DataState.Loading)
            emit(repo.getDetailSpeaking(id))
        }.flowOn(Dispatchers.IO)
}
