package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * categories holds a JSON array string such as "[3,7]", read back by jsonStringToIntegerList. Rows
 * written without isSaved read as false through the SQL default 0.
 */
data class WordEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "name") val name: String? = null,
    @ColumnInfo(name = "level") val level: Int? = null,
    @ColumnInfo(name = "partOfSpeech") val partOfSpeech: Int? = null,
    @ColumnInfo(name = "image") val image: String? = null,
    @ColumnInfo(name = "video") val video: String? = null,
    @ColumnInfo(name = "categories") val categories: String? = null,
    @ColumnInfo(name = "categoryId") val categoryId: Int,
    @ColumnInfo(defaultValue = "0") val isSaved: Boolean = false,
)
