/*
 * Declares the suspend data calls a speaking lesson needs; each returns its result wrapped in
 * DataState rather than as a bare value.
 */
package com.quatarel.tellme.featureLesson.speaking.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureLesson.speaking.domain.model.GetDetailSpeakingDataModel
import okhttp3.MultipartBody

interface SpeakingRepo {

    suspend fun getDetailSpeaking(id: Int): DataState<GetDetailSpeakingDataModel>

    suspend fun getUserData(): DataState<UserData>

    /**
     * Uploads one recorded answer as a multipart part with two durations; success carries no
     * payload.
     */
    suspend fun sendResponseSpeaking(
        lessonId: Int,
        audio: MultipartBody.Part,
        answerDuration: Long,
        totalLessonDuration: Long,
    ): DataState<Unit>
}
