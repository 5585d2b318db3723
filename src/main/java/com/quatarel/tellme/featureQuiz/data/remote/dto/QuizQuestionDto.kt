/*
 * Gson model of a single quiz question that converts to the domain QuizQuestion. Helper functions
 * turn the numeric kind and the option-type strings into domain values, and all text fields are
 * trimmed on the way.
 */
package com.quatarel.tellme.featureQuiz.data.remote.dto

import com.quatarel.tellme.core.common.util.helper.getQuestionKind
import com.quatarel.tellme.core.common.util.helper.getQuestionOptionType
import com.quatarel.tellme.featureQuiz.domain.model.QuizQuestion
import com.google.gson.annotations.SerializedName

/**
 * Only description, image, audio and video are declared nullable; kind comes as an integer code,
 * and both option-type fields come as strings decoded by the same helper.
 */
data class QuizQuestionDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("kind")
    val kind: Int,
    @SerializedName("display_word")
    val displayWord: Boolean,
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
    @SerializedName("options_type")
    val optionsType: String,
    @SerializedName("score")
    val score: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("form")
    val form: Int,
    @SerializedName("correct_answer_type")
    val correctAnswerType: String,
    @SerializedName("options")
    val options: List<String>,
    @SerializedName("correct_answers")
    val correctAnswers: List<String>
) {
    /**
     * Trims the title, the description when present, and each option and correct answer, so "
     * Paris " becomes "Paris". Image, audio and video URLs pass through unchanged, and the list
     * order is kept.
     */
    fun toQuizQuestion(): QuizQuestion{
        return QuizQuestion(
            id = id,
            kind = getQuestionKind(kind),
            displayWord = displayWord,
            title = title.trim(),
            description = description?.trim(),
            image = image,
            audio = audio,
            video = video,
            optionsType = getQuestionOptionType(optionsType),
            correctAnswerType = getQuestionOptionType(correctAnswerType),
            score = score,
            level = level,
            form = form,
            options = options.map { it.trim() },
            correctAnswers = correctAnswers.map { it.trim() },
        )
    }
}
