/*
 * Holds the grammar rules and their evaluated flag from the server and maps each rule into its
 * domain form.
 */
package com.quatarel.tellme.featureSeason.data.remote.dto

import com.quatarel.tellme.featureSeason.domain.model.GrammarContainerModel

data class GrammarContainerDto(
    val data: List<GrammarRuleDto>? = null,
    val evaluated: Boolean? = null
){
    /**
     * A null rule list stays null.
     */
    fun toGrammarContainerModel(): GrammarContainerModel{
        return GrammarContainerModel(
            data = data?.map { it.toGrammarRuleModel() },
            evaluated = evaluated,
        )
    }
}
