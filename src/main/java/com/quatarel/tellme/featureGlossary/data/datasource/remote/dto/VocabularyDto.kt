/*
 * Holds one vocabulary exactly as Gson decodes it from JSON, with @SerializedName binding each
 * Kotlin property to its JSON key, so keys can differ from property names.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class VocabularyDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("word_count")
    val wordCount: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("subcategory_count")
    val categoryCount: Int,
    @SerializedName("subcategories")
    val categoryDtoList: List<CategoryDto>
)
