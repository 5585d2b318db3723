/*
 * Gson request body that sends the chosen ids as a question_ids array.
 */
package com.quatarel.tellme.featureQuiz.data.remote

import com.google.gson.annotations.SerializedName

data class QuizRequestBody(

    @SerializedName("question_ids")
    val questionIds: List<Int>,
)
