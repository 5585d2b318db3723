/*
 * Nullable exam details; every field defaults to null, so ExamDetailsModel() builds an empty
 * instance.
 */
package com.quatarel.tellme.featureSeason.domain.model

data class ExamDetailsModel(
        val examId: Int? = null,
        val evaluated: Boolean? = null,
        val hasPurchased: Boolean? = null,
        val existExam: Boolean? = null
)
