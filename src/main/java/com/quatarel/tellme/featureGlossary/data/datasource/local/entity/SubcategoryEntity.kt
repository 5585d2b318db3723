package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

/**
 * Both counts are held as strings and passed on unparsed.
 */
data class SubcategoryEntity(
    val id: Int,
    val title: String,
    val wordCount: String,
    val learnedWordCount: String,
    val categoryId: Int? = null
)
