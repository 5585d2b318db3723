/*
 * Immutable grammar topic record whose fields all have defaults except id, so it can be built from
 * an id alone and then has NONE status and is unsaved.
 */
package com.quatarel.tellme.core.domain.model.question

import com.quatarel.tellme.core.data.util.helper.WordStatus
import com.quatarel.tellme.core.domain.model.word.Slide

/**
 * Slides stay null rather than empty when absent, and the season-model mapping passes that null
 * through.
 */
data class Grammar(
    val id: Int,
    val created: String? = null,
    val updated: String? = null,
    val deleted: String? = null,
    val title: String? = null,
    val level: String? = null,
    val description: String? = null,
    val status: WordStatus? = WordStatus.NONE,
    val slides: List<Slide>? = null,
    val isSaved: Boolean = false
)
