@file:JvmName("CategoryEntityKt")

package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import com.quatarel.tellme.featureGlossary.domain.model.Category

/**
 * The model's parentCategoryId comes from the argument; the entity's own parentCategoryId is not
 * read. The unnamed null is filled by position.
 */
fun CategoryEntity.toCategory(parentCategoryId: Int? = null): Category {
    return Category(
        id = this.id,
        title = this.title,
        emoji = this.emoji,
        wordCount = this.wordCount,
        learnedWordCount = this.learnedWordCount,
        price = this.price,
        null,
        isAvailable = this.isAvailable,
        subcategoryCount = this.subcategoryCount,
        parentCategoryId = parentCategoryId
    )
}
