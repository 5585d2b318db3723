/*
 * Turns a network grammar item into the domain Grammar or the local GrammarEntity. Both default a
 * missing level to 0 before turning it into a tag, and a missing isSaved to false.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarEntity

/**
 * Slides stay null when absent, and each present slide goes through toSlide.
 */
fun GrammarDto.toGrammar(): Grammar {
    return Grammar(
        id = id,
        title = title,
        level = getLevelTagByLevelNumber(level ?: 0),
        slides = slides?.map { it.toSlide() },
        isSaved = isSaved ?: false,
    )
}

/**
 * No slides are passed to the entity, so only the item's header data is stored.
 */
fun GrammarDto.toGrammarEntity(): GrammarEntity {
    return GrammarEntity(
        id = id,
        title = title,
        level =  getLevelTagByLevelNumber(level ?: 0),
        isSaved = isSaved ?: false,
    )
}
