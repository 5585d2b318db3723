/*
 * Room relation result that pairs a word row with its categories through the WordCategoryCrossRef
 * junction, matching the word's id to wordId and each categoryId to a category's id.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class WordWithCategory(
    @Embedded val word: WordEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = WordCategoryCrossRef::class,
            parentColumn = "wordId",
            entityColumn = "categoryId"
        )
    )
    var categories: List<CategoryEntity>? = null,
)
