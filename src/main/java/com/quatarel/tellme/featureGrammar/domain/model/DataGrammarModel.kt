/*
 * Domain model grouping a grammar item's id, level, title and list of slides.
 */
package com.quatarel.tellme.featureGrammar.domain.model

data class DataGrammarModel(
    val id: Int,
    val level: Int,
    val slides: List<SlideModel>,
    val title: String
)
