/*
 * Maps a stored subcategory to the domain Subcategory model.
 */
@file:JvmName("SubcategoryEntityKt")

package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import com.quatarel.tellme.featureGlossary.domain.model.Subcategory

/**
 * categoryId comes from the argument, not from the entity's column. A call that omits it yields
 * null even when the row has a category.
 */
fun SubcategoryEntity.toSubcategory(categoryId: Int? = null): Subcategory {
    return Subcategory(
        id = id,
        title = title,
        wordCount = wordCount,
        learnedWordCount = learnedWordCount,
        categoryId = categoryId
    )
}
