/*
 * Implements ListeningRepo by running each ListeningApi request through the inherited call wrapper
 * and reshaping the DataState it returns. Successful results become domain models, or Unit for the
 * audio upload, while Error and Loading results are passed back unchanged. The only state is the
 * injected api, so the methods can be called in any order.
 */
package com.quatarel.tellme.featureLesson.listening.data.remote.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureLesson.listening.data.remote.ListeningApi
import com.quatarel.tellme.featureLesson.listening.domain.model.GetDetailListeningModel
import com.quatarel.tellme.featureLesson.listening.domain.repo.ListeningRepo

import okhttp3.MultipartBody

class ListeningRepoImpl(
    private val api: ListeningApi
) : ResponseHandler(), ListeningRepo {

    override suspend fun getDetailListening(id: Int): DataState<GetDetailListeningModel> {
        return when (val res = call { api.getDetailListening(id) }) {
            is DataState.Success -> {
                // The transport body is converted with toGetDetailListeningModel; the non-null
                // assertion requires every Success from call to carry data.
                DataState.Success(res.data!!.toGetDetailListeningModel())
            }
            is DataState.Error -> res
            is DataState.Loading -> res
        }
    }

    override suspend fun sendResponseListening(
        lessonId: Int,
        audio: MultipartBody.Part,
        answerDuration: Long,
        totalLessonDuration: Long
    ): DataState<Unit> {
        return when (val res =
            call { api.sendResponseListening(lessonId, audio, answerDuration, totalLessonDuration) }) {
            is DataState.Success -> {
                // Only the upload's success matters to callers, so any body the server returns is
                // discarded.
                DataState.Success(Unit)
            }
            is DataState.Error -> res
            is DataState.Loading -> res
        }
    }

    override suspend fun getUserData(): DataState<UserData> {
        return when (val res = call { api.getUserData() }) {
            is DataState.Success -> {
                // The user profile is mapped the same way, through toUserData.
                DataState.Success(res.data!!.toUserData())
            }
            is DataState.Error -> res
            is DataState.Loading -> res
        }
    }
}
