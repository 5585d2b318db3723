/*
 * Gson maps an exam result response onto this class, filling each property from the JSON key in
 * its annotation, such as user_score into userScore, with exam nested as an ExamDto.
 */
package com.quatarel.tellme.featureExam.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ExamResultDto(
    @SerializedName("exam")
    val exam: ExamDto,
    @SerializedName("id")
    val id: Int,
    @SerializedName("season")
    val season: Int,
    @SerializedName("user_score")
    val userScore: Int,
    @SerializedName("evaluated")
    val evaluated: Boolean,
    @SerializedName("last_question_id")
    val lastQuestionId: Int,
    @SerializedName("expire_at")
    val expireAt: String,
    @SerializedName("time_frame")
    val timeFrame: String
)
