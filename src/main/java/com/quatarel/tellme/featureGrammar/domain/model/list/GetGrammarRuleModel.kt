/*
 * Wraps one DataGrammarModel as the payload of a grammar rule result.
 */
package com.quatarel.tellme.featureGrammar.domain.model.list

import com.quatarel.tellme.featureGrammar.domain.model.DataGrammarModel

data class GetGrammarRuleModel(
    val data: DataGrammarModel
)
