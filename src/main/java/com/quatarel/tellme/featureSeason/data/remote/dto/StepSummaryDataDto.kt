/*
 * Holds the per-step summary values parsed from JSON and copies every field unchanged into a
 * StepSummaryDataModel, with no checks or defaults.
 */
package com.quatarel.tellme.featureSeason.data.remote.dto

import com.quatarel.tellme.featureSeason.domain.model.StepSummaryDataModel
import com.google.gson.annotations.SerializedName

data class StepSummaryDataDto(
    val awarded: Boolean,
    @SerializedName("lesson_type")
    val lessonType: String,
    @SerializedName("per_grammar_question")
    val perGrammarQuestion: Any,
    @SerializedName("per_word_question")
    val perWordQuestion: Int,
    @SerializedName("quiz_type")
    val quizType: Int,
    @SerializedName("word_related_number")
    val wordRelatedNumber: Int
) {
    fun toStepSummaryDataModel(): StepSummaryDataModel {
        return StepSummaryDataModel(
            awarded = awarded,
            lessonType = lessonType,
            perGrammarQuestion = perGrammarQuestion,
            perWordQuestion = perWordQuestion,
            quizType = quizType,
            wordRelatedNumber = wordRelatedNumber
        )
    }
}
