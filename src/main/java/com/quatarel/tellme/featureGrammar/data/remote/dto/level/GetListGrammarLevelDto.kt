/*
 * Wraps the response's list of level entries and converts it by mapping each entry to its domain
 * form, keeping the list order.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto.level

import com.quatarel.tellme.featureGrammar.domain.model.level.GetListGrammarLevelModel

data class GetListGrammarLevelDto(
    val data: List<DataLevelDto>
)
{
    fun toGetListGrammarLevelModel() : GetListGrammarLevelModel = GetListGrammarLevelModel(data.map { it.toDataLevelModel() })
}
