/*
 * Network form of a grammar lesson, which toDataGrammarModel turns into the domain model by
 * copying id, level and title and mapping each slide through toSlidesModel in order.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto

import com.quatarel.tellme.featureGrammar.domain.model.DataGrammarModel

data class DataGrammarDto(
    val id: Int,
    val level: Int,
    val slides: List<SlideDto>,
    val title: String
) {
    fun toDataGrammarModel(): DataGrammarModel {
        return DataGrammarModel(id = id, level = level, slides = slides.map { slide ->
            slide.toSlidesModel()
        }, title = title)
    }
}
