/*
 * Gson JSON body for createUserExam, writing exam id, level and season id under snake_case keys.
 */
package com.quatarel.tellme.featureExam.data.remote

import com.google.gson.annotations.SerializedName

data class ExamRequestBody(
    @SerializedName("exam_id")
    val examId: Int,

    @SerializedName("level")
    val level: Int,

    @SerializedName("season_id")
    val seasonId: Int,
)
