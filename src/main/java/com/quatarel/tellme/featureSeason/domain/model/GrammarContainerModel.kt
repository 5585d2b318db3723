/*
 * Pairs a nullable grammar rule list with an evaluated flag; both default to null.
 */
package com.quatarel.tellme.featureSeason.domain.model

data class GrammarContainerModel(
    val data: List<GrammarRuleModel>? = null,
    val evaluated: Boolean? = null
)
