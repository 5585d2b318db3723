/*
 * Holds Gson-mapped exam inquiry JSON: price, questions, timing, minimum score, certificate and
 * purchase flags, an optional start/end window and a gamification item, with no mapping logic of
 * its own.
 */
package com.quatarel.tellme.featureExam.data.remote.dto

import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.google.gson.annotations.SerializedName

/**
 * Only price, gamificationExam, expire, startAt and endAt are nullable; expire and the start/end
 * times stay raw strings, left unparsed here.
 */
data class ExamInquiryDto(
	@SerializedName("price")
	val price: Int?,

	@SerializedName("questions")
	val questions: List<QuestionDto>,

	@SerializedName("approximate_time")
	val approximateTime: Int,

	@SerializedName("total_question")
	val totalQuestion: Int,

	@SerializedName("gamification_exam")
	val gamificationExam: GamificationItemDto?,

	@SerializedName("title")
	val title: String,

	@SerializedName("description")
	val description: String,

	@SerializedName("min_score")
	val minScore: Int,

	@SerializedName("expire")
	val expire: String?,

	@SerializedName("is_certificate")
	val isCertificate: Boolean,

	@SerializedName("has_purchased")
	val hasPurchased: Boolean,

	@SerializedName("start_at")
	val startAt: String?,

	@SerializedName("end_at")
	val endAt: String?,

)
