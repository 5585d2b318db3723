/*
 * Gathers a listening lesson's detail: its question, the attached audio file and the user's
 * mission state, all nullable.
 */
package com.quatarel.tellme.featureLesson.listening.domain.model

import com.quatarel.tellme.featureLesson.speaking.domain.model.UserMissionModel

data class GetDetailListeningModel(
    val audioFile: AudioFileModel?,
    val awarded: Boolean?,
    val id: String?,
    val question: String?,
    val requiredLength: Int?,
    val season: String?,
    val subject: String?,
    val type: String?,
    val userMission: UserMissionModel?
)
