/*
 * Gson target for the speaking mission detail response, with every field nullable so absent keys
 * become null, plus a mapper into the domain model.
 */
package com.quatarel.tellme.featureLesson.speaking.data.remote.dto

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationResponseModalModel
import com.quatarel.tellme.featureLesson.speaking.domain.model.GetDetailSpeakingDataModel
import com.google.gson.annotations.SerializedName

data class GetDetailSpeakingData(
    val awarded: Boolean?,
    val gamification: List<GamificationResponseModalModel>?,
    val id: Int?,
    @SerializedName("related_vocabulary")
    val relatedVocabulary: List<RelatedVocabularyDto>?,
    @SerializedName("required_length")
    val requiredLength: Int?,
    val season: Int?,
    val subject: SubjectDto?,
    val type: Int?,
    @SerializedName("user_mission")
    val userMission: UserMissionDto?,
) {
    /**
     * Arguments are positional, so their order must match the domain model's constructor; nested
     * DTOs convert only when present, while gamification already uses a domain type and passes
     * through.
     */
    fun toGetDetailSpeakingDataModel() = GetDetailSpeakingDataModel(
        awarded,
        gamification,
        id,
        relatedVocabulary?.map { it.toRelatedVocabularyModel() },
        requiredLength,
        season,
        subject?.toSubject(),
        type,
        userMission?.toUserMissionModel()
    )

}
