@file:JvmName("SubcategoryDtoKt")

package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SubcategoryEntity
import com.quatarel.tellme.featureGlossary.domain.model.Subcategory

fun SubcategoryDto.toSubcategory(categoryId: Int): Subcategory {

    // wordCount has the form "active/max"
    val words = wordCount?.split("/") ?: emptyList()

    // "12/40" gives activeWords "12" and maxWords "40". "12" leaves maxWords null, and parts after
    // the second are ignored.
    return Subcategory(
        id = id,
        title = title ?: "",
        activeWords = words.getOrNull(0),
        maxWords = words.getOrNull(1),
        categoryID = categoryId
    )
}

fun SubcategoryDto.toSubcategoryEntity(categoryId: Int): SubcategoryEntity {

    val words = wordCount?.split("/") ?: emptyList()

    // Unlike the domain model, the entity stores missing counts as "" rather than null.
    return SubcategoryEntity(
        id = id,
        title = title ?: "",
        activeWords = words.getOrNull(0) ?: "",
        maxWords = words.getOrNull(1) ?: "",
        categoryID = categoryId,
    )
}
