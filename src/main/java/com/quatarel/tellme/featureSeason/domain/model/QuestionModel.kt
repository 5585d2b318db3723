/*
 * Pairs a question id with its history id, both nullable.
 */
package com.quatarel.tellme.featureSeason.domain.model

data class QuestionModel(
    val questionHistoryId: Int?,
    val questionId: Int?,
)
