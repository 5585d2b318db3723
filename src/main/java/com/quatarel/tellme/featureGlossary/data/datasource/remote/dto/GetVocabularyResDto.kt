/*
 * Holds one page of vocabulary parsed from a paged response whose items, count and total_page keys
 * map here.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class GetVocabularyResDto(
    @SerializedName(value = "items")
    val vocabularyDtoList: List<VocabularyDto>,
    @SerializedName(value = "count") val count: Int,
    @SerializedName(value = "total_page") val totalPage: Int
)
