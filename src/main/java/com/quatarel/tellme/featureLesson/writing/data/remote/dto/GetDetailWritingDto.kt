/*
 * Holds the writing-lesson detail as Gson parses it from the server and maps it into the domain
 * model, converting nested DTOs through their own mappers.
 */
package com.quatarel.tellme.featureLesson.writing.data.remote.dto

import com.quatarel.tellme.featureLesson.speaking.data.remote.dto.SubjectDto
import com.quatarel.tellme.featureLesson.speaking.data.remote.dto.UserMissionDto
import com.quatarel.tellme.featureLesson.speaking.domain.model.RelatedVocabularyModel
import com.quatarel.tellme.featureLesson.writing.domain.model.GetDetailWritingModel
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so absent JSON keys come through as null; relatedGrammar is already
 * typed with the speaking feature's domain model.
 */
data class GetDetailWritingDto(
    val awarded: Boolean?,
    @SerializedName("grammar_focus")
    val grammarFocus: GrammarFocusDto?,
    val id: String?,
    @SerializedName("min_word_count")
    val minWordCount: String?,
    val season: String?,
    val subject: SubjectDto?,
    val type: String?,
    @SerializedName("user_mission")
    val userMission: UserMissionDto?,
    @SerializedName("related_grammar")
    val relatedGrammar: List<RelatedVocabularyModel>?) {
    /**
     * Nested objects are converted only when present, so a null grammar focus, subject or user
     * mission stays null, while the other fields pass through unchanged.
     */
    fun toGetDetailWritingModel(): GetDetailWritingModel {
        return GetDetailWritingModel(
            awarded = awarded,
            grammarFocus = grammarFocus?.toGrammarFocusModel(),
            id = id,
            minWordCount = minWordCount,
            season = season,
            subject = subject?.toSubject(),
            type = type,
            relatedGrammar = relatedGrammar,
            userMission = userMission?.toUserMissionModel()
    )
    }
}
