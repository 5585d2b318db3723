/*
 * Converts a stored grammar level row to the domain GrammarLevel, passing nulls through and
 * dropping the row id.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import com.quatarel.tellme.featureGlossary.domain.model.GrammarLevel

fun GrammarLevelEntity.toGrammarLevel(): GrammarLevel {
    return GrammarLevel(
        level = level,
        purchased = purchased,
        items = items
    )
}
