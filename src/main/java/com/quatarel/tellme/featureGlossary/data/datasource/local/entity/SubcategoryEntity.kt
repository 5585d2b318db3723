/*
 * Defines the Room row for a subcategory, which may be owned by a category row through
 * category_id.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * CASCADE deletes a category's subcategories along with it. The index on category_id spares those
 * lookups a table scan.
 */
@Entity(
    tableName = "subcategories",
    foreignKeys = [ForeignKey(entity = CategoryEntity::class, parentColumns = ["id"], childColumns = ["category_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("category_id")]
)
data class SubcategoryEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val wordCount: String,
    val learnedWordCount: String,
    @ColumnInfo(name = "category_id") val categoryId: Int? = null
)
