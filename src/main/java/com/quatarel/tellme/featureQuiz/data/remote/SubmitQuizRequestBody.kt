/*
 * One answered question in a bulk submit, serialized by Gson with snake_case keys and answers as a
 * string list.
 */
package com.quatarel.tellme.featureQuiz.data.remote

import com.google.gson.annotations.SerializedName

data class SubmitQuizRequestBody(

    @SerializedName("question_id")
    val questionId: Int,

    @SerializedName("form_id")
    val formId: Int,

    @SerializedName("answers")
    val answers: List<String>
)
