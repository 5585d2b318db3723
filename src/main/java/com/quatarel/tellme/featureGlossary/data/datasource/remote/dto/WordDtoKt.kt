/*
 * Converts a WordDto into the domain Word or the local WordEntity by copying fields one to one.
 * The caller supplies the category id wherever the target needs one.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.WordEntity
import com.google.gson.Gson

/**
 * List form: sets categoryId but leaves slides unset.
 */
fun WordDto.toWord(categoryId: Int): Word {
    return with(this) {
        Word(id, name = name, level = level, partOfSpeech = partOfSpeech,
            imageUrl = image, videoUrl = video, categoryId = categoryId, isSaved = isSaved)
    }
}

/**
 * Detail form: maps each slide through toSlide (a null list stays null) and sets no category.
 */
fun WordDto.toWord(): Word {
    return with(this) {
        Word(id, name = name, level = level, partOfSpeech = partOfSpeech,
            imageUrl = image, videoUrl = video, slides = slides?.map { it.toSlide() }, isSaved = isSaved)
    }
}

/**
 * A null image or video becomes an empty string. Categories are stored as Gson JSON text, so a
 * null list is stored as the text null.
 */
fun WordDto.toWordEntity(categoryId: Int): WordEntity {
    return with(this) {
        WordEntity(id, name, level, partOfSpeech, image ?: "", video ?: "",
            Gson().toJson(categories), categoryId, isSaved)
    }
}
