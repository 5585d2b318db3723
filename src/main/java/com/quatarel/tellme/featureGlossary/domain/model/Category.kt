/*
 * Category is the domain model for a glossary category and can nest child categories and
 * Subcategory lists, and toFilterOption turns it into a presentation Option.
 */
package com.quatarel.tellme.featureGlossary.domain.model

import com.quatarel.tellme.featureGlossary.presentation.components.Option

data class Category(
    val id: Int,
    val title: String? = null,
    val emoji: String? = null,

    val wordCount: String? = null,
    val learnedWordCount: String? = null,

    val price: Int? = null,
    val imageUrl: String? = null,
    val isAvailable: Boolean = false,
    val subcategoryCount: Int? = 0,

    val subcategories : List<Category> = emptyList(),

    val lists : List<Subcategory> = emptyList(),
    val parentCategoryId : Int? = null,
)


fun Category.toFilterOption(): Option {

    /**
     * Only the title and emoji carry over, and a null title or emoji passes through as null.
     */
    return Option(
        name = title,
        emoji = emoji
    )
}
