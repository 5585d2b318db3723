/*
 * Gson maps a JSON object holding the integers form and questions_count onto this class.
 */
package com.quatarel.tellme.featureExam.data.remote.dto

import com.google.gson.annotations.SerializedName

data class QuestionDto(
    @SerializedName("form")
    val form: Int,
    @SerializedName("questions_count")
    val questionsCount: Int
)
