/*
 * Declares the data operations that the listening use cases call. Each operation suspends and
 * returns its outcome wrapped in DataState.
 */
package com.quatarel.tellme.featureLesson.listening.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureLesson.listening.domain.model.GetDetailListeningModel
import okhttp3.MultipartBody

interface ListeningRepo {
    suspend fun getDetailListening(id: Int) : DataState<GetDetailListeningModel>

    suspend fun getUserData() : DataState<UserData>

    /**
     * Uploads the recorded answer as a multipart part together with two durations, and success
     * carries no payload.
     */
    suspend fun sendResponseListening(
        lessonId: Int,
        audio: MultipartBody.Part,
        answerDuration: Long,
        totalLessonDuration: Long
    ) : DataState<Unit>
}
