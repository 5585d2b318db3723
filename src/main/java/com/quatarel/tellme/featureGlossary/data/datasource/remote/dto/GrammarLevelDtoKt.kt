/*
 * Copies a grammar level DTO field for field into either the domain model or the local entity.
 * Nulls pass through unchanged, with no default put in for any field.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarLevelEntity
import com.quatarel.tellme.featureGlossary.domain.model.GrammarLevel

fun GrammarLevelDto.toGrammarLevel(): GrammarLevel {
    return GrammarLevel(
        level = level,
        purchased = purchased,
        items = items,
    )
}

fun GrammarLevelDto.toGrammarLevelEntity(): GrammarLevelEntity {
    return GrammarLevelEntity(
        level = level,
        purchased = purchased,
        items = items,
    )
}
