/*
 * Holds one page of grammar levels parsed by Gson, with the item count and total pages.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class GetGrammarLevelsResDto(
    @SerializedName("items") val items: List<GrammarLevelDto>,
    @SerializedName("count") val count: Int,
    @SerializedName("total_page") val totalPage: Int
)
