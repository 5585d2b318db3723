/*
 * Gson-mapped subcategory record; only id is non-nullable, and wordCount arrives as one unparsed
 * string.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class SubcategoryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("word_count")
    val wordCount: String? = null
)
