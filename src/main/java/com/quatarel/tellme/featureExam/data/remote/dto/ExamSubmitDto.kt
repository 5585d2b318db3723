/*
 * Gson maps an exam submission response onto this class; question is nullable and defaults to
 * null, and is_last_question fills iLastQuestion.
 */
package com.quatarel.tellme.featureExam.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ExamSubmitDto (
    @SerializedName("question")
    val question : ExamQuestionDto? = null,

    @SerializedName("is_last_question")
    val iLastQuestion: Boolean
)
