/*
 * Holds one page of grammar entries; every field is nullable and defaults to null, so absent keys
 * stay null.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class GetGrammarListDto(
    @SerializedName(value = "count") val count: Int? = null,
    @SerializedName(value = "items") val items: List<GrammarDto>? = null,
    @SerializedName(value = "total_page") val totalPage: Int? = null
)
