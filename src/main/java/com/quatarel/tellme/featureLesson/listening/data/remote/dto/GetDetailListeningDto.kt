/*
 * Gson-mapped body of the listening detail response, turned into the domain
 * GetDetailListeningModel together with its nested audio file and user mission.
 */
package com.quatarel.tellme.featureLesson.listening.data.remote.dto

import com.quatarel.tellme.featureLesson.listening.domain.model.GetDetailListeningModel
import com.quatarel.tellme.featureLesson.speaking.data.remote.dto.UserMissionDto
import com.google.gson.annotations.SerializedName

data class GetDetailListeningDto(
    @SerializedName("audio_file")
    val audioFile: AudioFileDto?,
    val awarded: Boolean?,
    val id: String?,
    val question: String?,
    @SerializedName("required_length")
    val requiredLength: Int?,
    val season: String?,
    val subject: String?,
    val type: String?,
    @SerializedName("user_mission")
    val userMission: UserMissionDto?
) {
    /**
     * Nested DTOs convert through safe calls, so a missing audio_file or user_mission yields null
     * in the model instead of throwing; scalar fields pass through unchanged.
     */
    fun toGetDetailListeningModel(): GetDetailListeningModel {
        return GetDetailListeningModel(
            audioFile = audioFile?.toAudioFileModel(),
            awarded = awarded,
            id = id,
            question = question,
            requiredLength = requiredLength,
            season = season,
            subject = subject,
            type = type,
            userMission = userMission?.toUserMissionModel()
        )
    }
}
