/*
 * Room relation result that pairs a word row with every slide whose wordId equals the word's id.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.Embedded
import androidx.room.Relation

data class WordWithSlide(
    @Embedded val word: WordEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "wordId"
    )
    val slides: List<SlideEntity> = emptyList()
)
