package com.quatarel.tellme.featureExam.data.remote.dto

import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.common.util.helper.getQuestionKind
import com.quatarel.tellme.core.common.util.helper.getQuestionOptionType
import com.quatarel.tellme.featureExam.domain.model.ExamQuestion
import com.google.gson.annotations.SerializedName

/**
 * Field names follow the API's snake_case keys; optionsType and translatedOptions may be absent,
 * while options is required.
 */
data class ExamQuestionDto(
	@SerializedName("translated_options")
	val translatedOptions: List<String>?,

	@SerializedName("id")
	val id: Int,

	@SerializedName("created")
	val created: String,

	@SerializedName("updated")
	val updated: String,

	@SerializedName("deleted")
	val deleted: String?,

	@SerializedName("kind")
	val kind: Int,

	@SerializedName("title")
	val title: String,

	@SerializedName("description")
	val description: String?,

	@SerializedName("image")
	val image: String?,

	@SerializedName("audio")
	val audio: String?,

	@SerializedName("video")
	val video: String?,

	@SerializedName("duration")
	val duration: Int?,

	@SerializedName("score")
	val score: Int,

	@SerializedName("options")
	val options: List<String>,

	@SerializedName("grammar")
	val grammar: Int,

	@SerializedName("form")
	val form: Int,

	@SerializedName("display_word")
	val displayWord: Boolean,

	@SerializedName("options_type")
	val optionsType: String?
) {
	/**
	 * Maps this DTO to the [ExamQuestion] domain model.
	 *
	 * The raw kind and options type are resolved through [getQuestionKind] and
	 * [getQuestionOptionType]; title, description, options and translated options are trimmed,
	 * a missing deleted value becomes an empty string and missing translated options an empty list.
	 *
	 * @return The constructed [ExamQuestion] domain model.
	 */
	fun toExamQuestion(): ExamQuestion {
		// Arguments are positional, so their order must follow the ExamQuestion constructor.
		// created/updated and score/grammar/form share types, so a swap still compiles. Media URLs
		// pass untrimmed, and a null optionsType reaches getQuestionOptionType as an empty string.
		return ExamQuestion(
			id,
			translatedOptions?.map { it.trim() } ?: emptyList(),
			created,
			updated,
			deleted.orEmpty(),
			getQuestionKind(kind),
			displayWord,
			title.trim(),
			description?.trim(),
			duration,
			image,
			audio,
			video,
			score,
			getQuestionOptionType(optionsType.orEmpty()),
			options.map { it.trim() },
			grammar,
			form
		)
	}
}
