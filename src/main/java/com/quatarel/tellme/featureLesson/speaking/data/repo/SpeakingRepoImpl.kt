/*
 * Wraps each SpeakingApi request in the inherited call helper and turns the resulting DataState
 * into a domain result. Error and Loading states pass through unchanged. A Success has its payload
 * mapped to a domain model, or replaced by Unit for the audio upload.
 */
package com.quatarel.tellme.featureLesson.speaking.data.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureLesson.speaking.data.remote.SpeakingApi
import com.quatarel.tellme.featureLesson.speaking.domain.model.GetDetailSpeakingDataModel
import com.quatarel.tellme.featureLesson.speaking.domain.repo.SpeakingRepo
import okhttp3.MultipartBody

class SpeakingRepoImpl (
    private val api: SpeakingApi
):SpeakingRepo, ResponseHandler() {

    /**
     * A Success whose data is null throws NullPointerException at the !! before
     * toGetDetailSpeakingDataModel runs.
     */
    override suspend fun getDetailSpeaking(id: Int): DataState<GetDetailSpeakingDataModel> =
        when(val res = call { api.getDetailSpeaking(id) }) {
            is DataState.Error -> res
            is DataState.Loading -> res
            is DataState.Success ->
                DataState.Success(res.data!!.toGetDetailSpeakingDataModel())
        }

    /**
     * Only the outcome of the upload is kept: any response payload is discarded, and a Success
     * carries Unit.
     */
    override suspend fun sendResponseSpeaking(
        lessonId: Int,
        audio: MultipartBody.Part,
        answerDuration: Long,
        totalLessonDuration: Long,
    ): DataState<Unit> =
        when(val res = call {
            api.getSendResponseSpeaking(
                lessonId,
                audio,
                answerDuration,
                totalLessonDuration,
            )
        }) {
            is DataState.Error -> res
            is DataState.Loading -> res
            is DataState.Success ->
                DataState.Success(Unit)
        }

    /**
     * Follows the same pattern as getDetailSpeaking, mapping a non-null payload with toUserData.
     */
    override suspend fun getUserData(): DataState<UserData> =
        when(val res = call { api.getUserData() }) {
            is DataState.Error -> res
            is DataState.Loading -> res
            is DataState.Success ->
                DataState.Success(res.data!!.toUserData())
        }

}
