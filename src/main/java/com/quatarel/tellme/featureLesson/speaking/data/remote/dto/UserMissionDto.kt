/*
 * Describes one user mission result as received from the server and converts it into the domain
 * UserMissionModel. Gson fills the fields, and @SerializedName maps the snake_case keys; every
 * field is nullable, so absent keys arrive as null. The conversion copies each field across and
 * maps the paragraph corrections through their own converter. It then builds one extra value,
 * submittedTextCorrected, by passing those converted corrections to getCorrected.
 */
package com.quatarel.tellme.featureLesson.speaking.data.remote.dto

import com.quatarel.tellme.featureLesson.speaking.domain.model.UserMissionModel
import com.google.gson.annotations.SerializedName

data class UserMissionDto(
    @SerializedName("is_processing")
    val isProcessing: Boolean?,
    @SerializedName("audio_url")
    val audioUrl: String?,
    val feedback: List<String>?,
    @SerializedName("vocabulary_used")
    val vocabularyUsed: List<String>?,
    val accuracy: String?,
    @SerializedName("answer_duration")
    val answerDuration: Double?,
    val corrected: String?,
    val evaluated: Boolean?,
    val id: Int?,
    @SerializedName("submitted_text")
    val submittedText: String?,
    @SerializedName("total_lesson_duration")
    val totalLessonDuration: Double?,
    val transcript: String?,
    val user: Int?,
    @SerializedName("word_count")
    val wordCount: Int?,
    @SerializedName("paragraph_corrections")
    val paragraphCorrections: List<ParagraphCorrectionDto>?,
    @SerializedName("grammar_used")
    val grammarUsed: Boolean?,
    @SerializedName("is_inappropriate")
    val isInappropriate: Boolean?,
    @SerializedName("inappropriate_reason")
    val inappropriateReason: String?
) {
    /**
     * When paragraphCorrections is null, the model's paragraphCorrections stays null, but
     * getCorrected receives an empty list, so submittedTextCorrected becomes an empty string
     * rather than null.
     */
    fun toUserMissionModel(): UserMissionModel {
        return UserMissionModel(
            isProcessing = isProcessing,
            audioUrl = audioUrl,
            feedback = feedback,
            vocabularyUsed = vocabularyUsed,
            accuracy = accuracy,
            answerDuration = answerDuration,
            corrected = corrected,
            evaluated = evaluated,
            id = id,
            submittedText = submittedText,
            totalLessonDuration = totalLessonDuration,
            transcript = transcript,
            user = user,
            wordCount = wordCount,
            paragraphCorrections = paragraphCorrections?.map { it.toParagraphCorrectionModel() },
            submittedTextCorrected = getCorrected(paragraphCorrections?.map {
                // The corrections are converted a second time here, separately from the list
                // assigned above.
                it.toParagraphCorrectionModel()
            } ?: emptyList()),
            grammarUsed = grammarUsed,
            isInappropriate = isInappropriate,
            inappropriateReason = inappropriateReason
        )
    }
}
