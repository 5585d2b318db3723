package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills slides with every SlideEntity whose grammarId equals this grammar's id.
 */
data class GrammarWithSlides(
    @Embedded val grammarEntity: GrammarEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "grammarId"
    )
    var slides: List<SlideEntity>? = null
)
