/*
 * Holds one speaking item's detail with every field nullable, grouping its Subject, related
 * vocabulary list and user mission.
 */
package com.quatarel.tellme.featureLesson.speaking.domain.model

data class GetDetailSpeakingDataModel(
    val awarded: Boolean?,
    val gamification: List<Any?>?,
    val id: Int?,
    val relatedVocabulary: List<RelatedVocabularyModel>?,
    val requiredLength: Int?,
    val season: Int?,
    val subject: Subject?,
    val type: Int?,
    val userMission: UserMissionModel?
)
