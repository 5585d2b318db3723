/*
 * An Int grammar and a grammarTitle string, both nullable but without defaults, so both are
 * required.
 */
package com.quatarel.tellme.featureSeason.domain.model

data class GrammarRuleModel(
        val grammar: Int?,
        val grammarTitle: String?
)
