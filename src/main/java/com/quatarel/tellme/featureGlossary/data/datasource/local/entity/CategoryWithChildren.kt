/*
 * Room result type that loads one category row with its child category rows, matched by
 * parentCategoryId, and its subcategory rows, matched by categoryId.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.Embedded
import androidx.room.Relation

data class CategoryWithChildren(
    @Embedded val category: CategoryEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "parentCategoryId"
    )
    val subcategories: List<CategoryEntity>? = null,

    @Relation(
        parentColumn = "id",
        entityColumn = "categoryId"
    )
    var lists: List<SubcategoryEntity>? = null
)
