/*
 * Builds the domain Grammar from a grammar row and its Room-loaded slides, converting each slide
 * via toSlide; null slides stay null.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import com.quatarel.tellme.core.domain.model.question.Grammar

fun GrammarWithSlides.toGrammar(): Grammar {
    return Grammar(
        id = grammarEntity.id,
        title = grammarEntity.title,
        level = grammarEntity.level,
        slides = slides?.map { it.toSlide() },
        isSaved = grammarEntity.isSaved,
    )
}
