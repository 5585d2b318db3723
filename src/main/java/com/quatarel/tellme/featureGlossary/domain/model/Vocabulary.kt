/*
 * Every field is required; wordCount is text and categoryList holds Category entries.
 */
package com.quatarel.tellme.featureGlossary.domain.model

data class Vocabulary(
    val id: Int,
    val title: String,
    val wordCount: String,
    val price: Int,
     val categoryList: List<Category>
)
