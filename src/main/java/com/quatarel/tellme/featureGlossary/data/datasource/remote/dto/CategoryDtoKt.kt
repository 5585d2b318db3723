/*
 * Maps a CategoryDto either to a flat database row or to a nested domain model. Both mappings
 * split the word_count string into a learned count and a total count.
 */
@file:JvmName("CategoryDtoKt")

package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.quatarel.tellme.core.presentation.util.helper.EmojiProvider
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.CategoryEntity
import com.quatarel.tellme.featureGlossary.domain.model.Category

/**
 * The entity is flat, so the caller supplies the parent id. A missing title or word count becomes
 * an empty string, and a missing price or subcategory count becomes zero. Nested subcategories and
 * lists are not mapped here.
 */
fun CategoryDto.toCategoryEntity(parentCategoryId: Int? = null) : CategoryEntity{
    // For "12/40", the learned count is "12" and the total is "40". A value without a slash fills
    // only the learned count and leaves the total empty.
    val list = wordCount?.split("/") ?: emptyList()

    return CategoryEntity(
        id = id,
        title = title ?: "",
        emoji = EmojiProvider.provideEmoji(categoryTitle = title ?: ""),
        learnedWordCount = list.getOrNull(0) ?: "",
        wordCount = list.getOrNull(1) ?: "",
        price = price ?: 0,
        subcategoryCount = subcategoryCount ?: 0,
        isAvailable = isAvailable,
        parentCategoryId = parentCategoryId
    )
}

/**
 * Unlike the entity mapping, absent values stay null here, and absent lists become empty.
 * Subcategories map recursively, and the top level always gets a null parentCategoryId.
 */
fun CategoryDto.toCategory(): Category {
    val list = wordCount?.split("/") ?: emptyList()

    return Category(
        id = id,
        title = title,
        learnedWordCount = list.getOrNull(0),
        wordCount = list.getOrNull(1),
        price = price,
        parentCategoryId = null,
        isAvailable = isAvailable,
        subcategoryCount = subcategoryCount,
        subcategories = subcategories?.map { it.toCategory().copy(parentCategoryId = id) } ?: emptyList(),
        lists = lists?.map { it.toSubcategory(this@toCategory.id) } ?: emptyList()
    )
}
