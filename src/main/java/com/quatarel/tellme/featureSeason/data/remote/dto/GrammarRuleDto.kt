/*
 * Carries a grammar rule's number and title parsed from JSON and maps them unchanged into the
 * domain GrammarRuleModel.
 */
package com.quatarel.tellme.featureSeason.data.remote.dto

import com.quatarel.tellme.featureSeason.domain.model.GrammarRuleModel
import com.google.gson.annotations.SerializedName

data class GrammarRuleDto(
    val grammar: Int?,
    @SerializedName("grammar_title")
    val grammarTitle: String?
) {
    /**
     * Nulls pass straight through to the model.
     */
    fun toGrammarRuleModel(): GrammarRuleModel {
        return GrammarRuleModel(
            grammar = grammar,
            grammarTitle = grammarTitle
        )
    }
}
