/*
 * Holds one word entry as an immutable domain value; every field has a default, so partial data
 * yields a Word with id 0, other fields null and isSaved false.
 */
package com.quatarel.tellme.core.domain.model.word

import com.quatarel.tellme.core.data.util.helper.WordStatus

data class Word(
    val id: Long = 0L,
    val serverId: Long? = null,
    val name: String? = null,
    val level: Int? = null,
    val partOfSpeech: Int? = null,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val categories: List<Int>? = null,
    val status: WordStatus? = null,
    val slides: List<Slide>? = null,

    val categoryId: Int? = null,
    val isSaved: Boolean=false
)
