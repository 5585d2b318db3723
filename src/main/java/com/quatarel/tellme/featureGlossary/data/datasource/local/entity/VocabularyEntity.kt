/*
 * Room row for the vocabularies table, keyed by id. cachedAt defaults to the wall-clock
 * milliseconds when the object is built, and categories is stored under the column named category.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vocabularies")
data class VocabularyEntity(
    @PrimaryKey val id: Int,
    val title: String?,
    val wordCount: String?,
    val price: Int?,
    val subcategoryCount: Int?,
    val cachedAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "category")
    val categories: List<CategoryEntity>
)
