/*
 * Holds one page of categories parsed from a paged response, with the item count and total pages.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class GetCategoryResDto(
    @SerializedName(value = "items")
    val categoryDtoList: List<CategoryDto>,
    @SerializedName(value = "count") val count: Int,
    @SerializedName(value = "total_page") val totalPage: Int
)
