/*
 * Describes one quiz question: its title, an optional description and optional image, audio and
 * video strings, the candidate options and the correct answers as plain strings, each list with
 * its own QuestionOptionType, plus score, level and form numbers.
 */
package com.quatarel.tellme.featureQuiz.domain.model

import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType

data class QuizQuestion(
    val id: Int,
    val kind: QuestionKind,
    val displayWord: Boolean,
    val title: String,
    val description: String?,
    val image: String?,
    val audio: String?,
    val video: String?,
    val optionsType: QuestionOptionType,
    val correctAnswerType: QuestionOptionType,
    val score: Int,
    val level: Int,
    val form: Int,
    val options: List<String>,
    val correctAnswers: List<String>
)
