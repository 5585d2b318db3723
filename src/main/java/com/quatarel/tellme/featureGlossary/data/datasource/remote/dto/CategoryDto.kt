/*
 * Holds one vocabulary category as the server sends it, mapped by Gson. Nested categories reuse
 * this type recursively under subcategories, while lists holds SubcategoryDto items. word_count
 * arrives as a single string, and has_purchased is stored in isAvailable.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class CategoryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("word_count")
    val wordCount: String? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("subcategory_count")
    val subcategoryCount: Int? = null,
    @SerializedName("subcategories")
    val subcategories: List<CategoryDto>? = null,
    @SerializedName("lists")
    val lists: List<SubcategoryDto>? = null,
    @SerializedName("parent_id")
    val parentId: Int,
    @SerializedName("has_purchased")
    val isAvailable: Boolean,
)
