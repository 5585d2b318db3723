/*
 * Holds one page of grammar items from JSON, with count and total_page. Each field is null when
 * missing.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class GrammarListDto(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("items")
    val items: List<GrammarDto>? = null,
    @SerializedName("total_page")
    val totalPage: Int? = null
)
