/*
 * Maps a Word into the grammar feature's season model, passing most fields straight through and
 * converting only id, level and slides.
 */
package com.quatarel.tellme.core.domain.model.word

import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.featureGrammar.domain.model.list.GetGrammarSeasonModel

/**
 * id is narrowed with toInt, so a Long beyond the Int range keeps only its low 32 bits; a null
 * level or null slides stays null instead of being converted.
 */
fun Word.toGrammarSeasonModel(): GetGrammarSeasonModel {
    return GetGrammarSeasonModel(
        id = this.id.toInt(),
        level = this.level?.let { getLevelTagByLevelNumber(it) },
        slides = this.slides?.map { it.toSlideModel() },
        isSaved = this.isSaved,
        categories = this.categories,
        image = this.imageUrl,
        name = this.name,
        partOfSpeech = this.partOfSpeech,
        video = this.videoUrl,
        categoryId = this.categoryId
    )
}
