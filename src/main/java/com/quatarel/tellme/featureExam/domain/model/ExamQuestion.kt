/*
 * Holds one exam question: its kind, title, optional description, duration and media, its score,
 * grammar and form numbers, and two option lists. displayWord and optionsType default to null when
 * omitted.
 */
package com.quatarel.tellme.featureExam.domain.model

import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType

data class ExamQuestion(
    val id: Int,
    val translatedOptions: List<String>,
    val created: String,
    val updated: String,
    val deleted: String,
    val kind: QuestionKind,
    val displayWord: Boolean? = null,
    val title: String,
    val description: String?,
    val duration: Int?,
    val image: String?,
    val audio: String?,
    val video: String?,
    val score: Int,

    val optionsType: QuestionOptionType? = null,
    val options: List<String>,

    val grammar: Int,
    val form: Int,
)
