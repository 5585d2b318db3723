/*
 * Holds one exam's status as parsed from the server JSON and copies it unchanged into the domain
 * exam model.
 */
package com.quatarel.tellme.featureSeason.data.remote.dto

import com.quatarel.tellme.featureSeason.domain.model.ExamDetailsModel
import com.google.gson.annotations.SerializedName

data class ExamDetailsDto(
    @SerializedName("exam_history_id")
    val examId: Int? = null,
    val evaluated: Boolean? = null,
    @SerializedName("has_purchased")
    val hasPurchased: Boolean? = null,
    @SerializedName("exist_exam")
    val existExam: Boolean? = null
){
    /**
     * Each field is passed through as is, nulls included, so a missing JSON key stays null in the
     * model.
     */
    fun toSeasonReviewExamModel(): ExamDetailsModel{
        return ExamDetailsModel(
            examId = examId,
            evaluated = evaluated,
            hasPurchased = hasPurchased,
            existExam = existExam
        )
    }
}
