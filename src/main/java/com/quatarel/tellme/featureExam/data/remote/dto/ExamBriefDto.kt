/*
 * Gson model of the exam brief response, including purchase state, the expiry as a raw string and
 * a nested gamification item.
 */
package com.quatarel.tellme.featureExam.data.remote.dto

import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a missing JSON key can leave a non-null property here
 * null or zero.
 */
data class ExamBriefDto(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("min_score")
    val minScore: Int,

    @SerializedName("section")
    val section: Int,

    @SerializedName("total_question")
    val totalQuestion: Int,

    @SerializedName("is_certificate")
    val isCertificate: Boolean,

    @SerializedName("total_exam_time")
    val totalExamTime: Int,

    @SerializedName("has_purchased")
    val hasPurchased : Boolean,

    @SerializedName("expire_at")
    val expireAt : String,

    @SerializedName("gamification_exam")
    val gamificationExam: GamificationItemDto,

    )
