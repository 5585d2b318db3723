/*
 * Wraps a Gson-mapped exam result together with its optional list of gamification items.
 */
package com.quatarel.tellme.featureExam.data.remote.dto

import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.google.gson.annotations.SerializedName

/**
 * The null default for gamification applies when this is constructed directly in Kotlin.
 */
data class ExamResultDetailDto(
	@SerializedName("exam")
	val examDetail: ExamResultDto,

	@SerializedName("gamification")
	val gamification: List<GamificationItemDto>? = null
)
