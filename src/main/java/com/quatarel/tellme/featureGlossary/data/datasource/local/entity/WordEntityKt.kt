/*
 * Maps a stored word row to the domain Word, turning null image and video paths into empty strings
 * and parsing the categories JSON text into integers.
 */
@file:JvmName("WordEntityKt")

package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import com.quatarel.tellme.core.domain.model.word.Word
import com.google.gson.Gson

/**
 * A null categories column stays null, so the parser only ever receives a non-null string.
 */
fun WordEntity.toWord() = Word(
    id = id,
    name = name,
    level = level,
    partOfSpeech = partsOfSpeech,
    imageUrl = image ?: "",
    videoUrl = video ?: "",
    categories = if (this.categories != null) this.categories.jsonStringToIntegerList() else null,
    categoryId = categoryId,
)

/**
 * Parses a JSON array with Gson; for example, "[1,2]" yields listOf(1, 2).
 */
fun String.jsonStringToIntegerList(): List<Int> {
    return Gson().fromJson(this, Array<Int>::class.java).toList()
}
