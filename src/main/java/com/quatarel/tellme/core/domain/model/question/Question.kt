/*
 * Immutable question record that embeds its whole Grammar alongside integer form and kind codes.
 */
package com.quatarel.tellme.core.domain.model.question

/**
 * Only image may be null.
 */
data class Question(
    val grammar: Grammar,
    val id: Int,
    val title: String,
    val form: Int,
    val kind: Int,
    val options: List<String>,
    val priority: Int,
    val image: String?,
)
