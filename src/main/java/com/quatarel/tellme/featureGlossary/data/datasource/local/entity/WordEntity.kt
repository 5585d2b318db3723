package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * categories holds a JSON array string such as "[3,7]", read back by jsonStringToIntegerList.
 */
@Entity(tableName = "words")
data class WordEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "name") val name: String? = null,
    @ColumnInfo(name = "level") val level: Int? = null,
    @ColumnInfo(name = "parts_of_speech") val partsOfSpeech: Int? = null,
    @ColumnInfo(name = "image") val image: String? = null,
    @ColumnInfo(name = "video") val video: String? = null,
    @ColumnInfo(name = "categories") val categories: String? = null,
    @ColumnInfo(name = "category_id") val categoryId: Int,
    @ColumnInfo(name = "is_saved") val isSaved: Boolean = false,
)
