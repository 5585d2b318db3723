/*
 * Maps a loaded category and its children to the domain Category, passing nested category rows and
 * subcategory rows through their own mappers.
 */
@file:JvmName("CategoryWithChildrenKt")

package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import com.quatarel.tellme.featureGlossary.domain.model.Category

/**
 * categoryId becomes this category's parentCategoryId, while each subcategory and each list
 * receives this category's id as its parent.
 */
fun CategoryWithChildren.toCategory(categoryId: Int? = null): Category {
    // orEmpty turns a null child relation into an empty list. Children are mapped one level deep,
    // so a category with id 5 called with categoryId 2 gets parent 2, and each of its children
    // gets parent 5.
    return Category(
        id = this.category.id,
        title = this.category.title,
        emoji = this.category.emoji,
        wordCount = this.category.wordCount,
        learnedWordCount = this.category.learnedWordCount,
        price = this.category.price,
        null,
        isAvailable = this.category.isAvailable,
        subcategoryCount = this.category.subcategoryCount,
        subcategories = this.subcategories?.map { it.toCategory(this.category.id) }.orEmpty(),
        lists = this.lists?.map { it.toSubcategory(this.category.id) }.orEmpty(),
        parentCategoryId = categoryId
    )
}
