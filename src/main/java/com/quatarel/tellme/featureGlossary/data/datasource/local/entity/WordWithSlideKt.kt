/*
 * Converts a word and its slides to the domain Word, mapping each slide through toSlide in list
 * order; categories is not passed here.
 */
@file:JvmName("WordWithSlideKt")

package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import com.quatarel.tellme.core.domain.model.word.Word

/**
 * Inside with(word), this refers to the entity, so this@toWord is required to reach the relation's
 * slides.
 */
fun WordWithSlide.toWord(): Word = with(word) {
    Word(
        id = id,
        name = name,
        level = level,
        partOfSpeech = partsOfSpeech,
        imageUrl = image ?: "",
        videoUrl = video ?: "",
        slides = this@toWord.slides.map { it.toSlide() },
        categoryId = categoryId,
    )
}
