/*
 * Carries a single grammar rule payload under its data field; this class defines no domain
 * conversion.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto.list.getGrammarRule

import com.quatarel.tellme.featureGrammar.data.remote.dto.DataGrammarDto

data class GetGrammarRuleDto(
    val data: DataGrammarDto
)
