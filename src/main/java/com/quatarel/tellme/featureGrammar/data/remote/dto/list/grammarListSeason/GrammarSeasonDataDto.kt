/*
 * Combines a season's grammar entries and gamification items into one domain object, converting
 * each list through its own element converter.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto.list.grammarListSeason

import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GrammarDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toGrammar
import com.quatarel.tellme.featureGrammar.domain.model.list.GrammarSeasonDataModel

data class GrammarSeasonDataDto(
    val grammars: List<GrammarDto>? = null,
    val gamification: List<GamificationItemDto>? = null
)
{
    /**
     * Both lists default to null when the JSON omits them, and they stay null here, so callers get
     * null rather than an empty list. Lists that are present keep their order.
     */
    fun toGrammarSeasonDataModel() : GrammarSeasonDataModel = GrammarSeasonDataModel(grammars?.map { it.toGrammar() }, gamification?.map { it.toGamificationItemModel() })
}
