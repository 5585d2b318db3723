/*
 * Holds one page of words from a paged response, mapping the items key onto wordDtoList.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class GetWordResDto(
    @SerializedName(value = "items")
    val wordDtoList: List<WordDto>,
    @SerializedName(value = "count") val count: Int,
    @SerializedName(value = "total_page") val totalPage: Int
)
