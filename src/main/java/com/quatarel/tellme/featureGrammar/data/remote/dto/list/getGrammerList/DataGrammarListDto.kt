/*
 * Holds one page of grammar results: a count, the items and the total page count, which Gson reads
 * from the JSON key total_page.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto.list.getGrammerList

import com.quatarel.tellme.featureGrammar.data.remote.dto.DataGrammarDto
import com.quatarel.tellme.featureGrammar.domain.model.list.getGrammarList.DataGrammarListModel
import com.google.gson.annotations.SerializedName

data class DataGrammarListDto(
    val count: Int?,
    val items: List<DataGrammarDto>?,
    @SerializedName("total_page")
    val totalPage: Int?
)
{
    /**
     * All three fields may be null. A null items list stays null rather than becoming empty, and
     * count and totalPage pass through unchanged.
     */
    fun toDataGrammarListModel() : DataGrammarListModel = DataGrammarListModel(count, items?.map { it.toDataGrammarModel() }, totalPage)
}
