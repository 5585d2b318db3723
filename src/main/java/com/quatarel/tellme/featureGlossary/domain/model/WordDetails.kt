/*
 * Holds one word's full record as returned by GlossaryRepo.getWordDetails; every field is
 * nullable, so callers must handle missing values.
 */
package com.quatarel.tellme.featureGlossary.domain.model

import com.quatarel.tellme.core.domain.model.word.Slide

data class WordDetails(
    val id: Long?,
    val category: String?,
    val created: String?,
    val updated: String?,
    val deleted: String?,
    val name: String?,
    val level: Long?,
    val partOfSpeech: Long?,
    val image: String?,
    val video: String?,
    val slides: List<Slide>?,
    val categories: List<Long>?
)
