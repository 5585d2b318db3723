/*
 * Maps a Grammar onto the grammar season list model, copying title into name and converting each
 * slide; JvmName fixes the Java class name for these functions.
 */
@file:JvmName("GrammarKt")

package com.quatarel.tellme.core.domain.model.question

import com.quatarel.tellme.core.domain.model.word.toSlideModel
import com.quatarel.tellme.featureGrammar.domain.model.list.GetGrammarSeasonModel

fun Grammar.toGrammarSeasonModel(): GetGrammarSeasonModel {
    // A null slides list gives null here, not an empty list.
    return GetGrammarSeasonModel(
        id = this.id,
        name = this.title,
        slides = this.slides?.map { it.toSlideModel() },
        isSaved = this.isSaved,
        level = this.level
    )
}
