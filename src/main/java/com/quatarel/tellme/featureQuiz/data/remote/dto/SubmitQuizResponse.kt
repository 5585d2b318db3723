/*
 * Gson model of a submit reply, saying whether the answer to one question in a form was correct.
 */
package com.quatarel.tellme.featureQuiz.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SubmitQuizResponse(
    @SerializedName("question_id")
    val questionId: Int,
    @SerializedName("form_id")
    val formId: Int,
    @SerializedName("is_correct")
    val isCorrect: Boolean
)
