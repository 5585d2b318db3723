/*
 * Converts a SubcategoryDto into the domain Subcategory or the local SubcategoryEntity, splitting
 * its combined wordCount string and attaching the caller-supplied categoryId, which the DTO does
 * not carry.
 */
@file:JvmName("SubcategoryDtoKt")

package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SubcategoryEntity
import com.quatarel.tellme.featureGlossary.domain.model.Subcategory

fun SubcategoryDto.toSubcategory(categoryId: Int): Subcategory {

    // wordCount has the form "learned/all"
    val words = wordCount?.split("/") ?: emptyList()

    // "12/40" gives learnedWordCount "12" and wordCount "40". "12" leaves wordCount null, and parts
    // after the second are ignored.
    return Subcategory(
        id = id,
        title = title ?: "",
        learnedWordCount = words.getOrNull(0),
        wordCount = words.getOrNull(1),
        categoryId = categoryId
    )
}

/**
 * Same split as toSubcategory, but missing parts become empty strings instead of null, so a null
 * wordCount yields "" for both counts.
 */
fun SubcategoryDto.toSubcategoryEntity(categoryId: Int): SubcategoryEntity {

    val words = wordCount?.split("/") ?: emptyList()

    return SubcategoryEntity(
        id = id,
        title = title ?: "",
        learnedWordCount = words.getOrNull(0) ?: "",
        wordCount = words.getOrNull(1) ?: "",
        categoryId = categoryId,
    )
}
