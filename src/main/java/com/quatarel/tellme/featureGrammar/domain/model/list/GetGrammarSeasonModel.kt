/*
 * Grammar season model whose fields all have defaults, so it builds from partial data.
 */
package com.quatarel.tellme.featureGrammar.domain.model.list

import com.quatarel.tellme.featureGrammar.domain.model.SlideModel

data class GetGrammarSeasonModel(
    val id: Int? = null,
    val level: String? = null,
    val slides: List<SlideModel>? = null,
    var isSaved: Boolean = false,
    val categories: List<Int>? = null,
    val image: String? = null,
    val name: String? = null,
    val partOfSpeech: Int? = null,
    val video: String? = null,
    val categoryId: Int? = null,
)
