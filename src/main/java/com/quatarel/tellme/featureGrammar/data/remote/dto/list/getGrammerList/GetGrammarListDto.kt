/*
 * Unwraps the top-level data envelope of a grammar list response by passing conversion to the
 * inner page DTO and wrapping its result.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto.list.getGrammerList

import com.quatarel.tellme.featureGrammar.domain.model.list.getGrammarList.GetGrammarListModel

data class GetGrammarListDto(
    val data: DataGrammarListDto
)
{
    fun toGetGrammarListModel() : GetGrammarListModel = GetGrammarListModel(data.toDataGrammarListModel())
}
