/*
 * Gson maps a user exam record onto this class by the annotated JSON keys, with exam nested as an
 * ExamDto.
 */
package com.quatarel.tellme.featureExam.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Unlike ExamResultDto, lastQuestionId, expireAt and timeFrame are nullable here, as is deleted,
 * and all timestamps stay raw strings.
 */
data class UserExamDto(
    @SerializedName("exam")
    val exam: ExamDto,
    @SerializedName("id")
    val id: Int,
    @SerializedName("created")
    val created: String,
    @SerializedName("updated")
    val updated: String,
    @SerializedName("deleted")
    val deleted: String?,
    @SerializedName("user")
    val user: Int,
    @SerializedName("season")
    val season: Int,
    @SerializedName("user_score")
    val userScore: Int,
    @SerializedName("is_user_passed")
    val isUserPassed: Boolean,
    @SerializedName("has_purchased")
    val hasPurchased: Boolean,
    @SerializedName("last_question_id")
    val lastQuestionId: Int?,
    @SerializedName("expire_at")
    val expireAt: String?,
    @SerializedName("time_frame")
    val timeFrame: String?,
)
