/*
 * Pairs a question's id with the id of its history entry, read from JSON, and copies both into the
 * domain QuestionModel.
 */
package com.quatarel.tellme.featureSeason.data.remote.dto

import com.quatarel.tellme.featureSeason.domain.model.QuestionModel
import com.google.gson.annotations.SerializedName

data class QuestionDto(
    @SerializedName("question_history_id")
    val questionHistoryId: Int,
    @SerializedName("question_id")
    val questionId: Int
) {
    /**
     * Called once per list element by ModelDataDto's mapper.
     */
    fun toQuestionModel(): QuestionModel {
        return QuestionModel(
            questionHistoryId = questionHistoryId,
            questionId = questionId
        )
    }
}
