/*
 * Holds one grammar list result: a count, nullable items and a total page count.
 */
package com.quatarel.tellme.featureGrammar.domain.model.list.getGrammarList

import com.quatarel.tellme.featureGrammar.domain.model.DataGrammarModel

data class DataGrammarListModel(
    val count: Int?,
    val items: List<DataGrammarModel>?,
    val totalPage: Int?
)
