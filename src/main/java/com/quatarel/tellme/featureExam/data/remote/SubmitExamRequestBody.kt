/*
 * Gson JSON body posted to submitAndGetNewQuestion, carrying the answered question, its form, the
 * answer strings and a skip flag.
 */
package com.quatarel.tellme.featureExam.data.remote

import com.google.gson.annotations.SerializedName

data class SubmitExamRequestBody(
    @SerializedName("question_id")
    val questionId: Int,

    @SerializedName("form_id")
    val formId: Int,

    @SerializedName("answers")
    val answers: List<String>,

    @SerializedName("skip")
    val skip: Boolean
)
