/*
 * Room row in the categories table. wordCount and learnedWordCount are kept as text, and
 * parentCategoryId, null by default, is the column that CategoryWithChildren matches child rows
 * on.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey
    val id: Int,
    val title: String,
    val emoji: String,
    val wordCount: String,
    val price: Int,
    val subcategoryCount: Int,
    val learnedWordCount: String,
    val isAvailable: Boolean,
    val parentCategoryId: Int? = null
)
