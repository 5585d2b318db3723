/*
 * Requires only id; word counts are nullable strings rather than numbers.
 */
package com.quatarel.tellme.featureGlossary.domain.model

data class Subcategory (
    val id: Int,
    val title: String = "",

    val wordCount: String?=null,
    val learnedWordCount: String? = null,

    val categoryId: Int? = null,
)
