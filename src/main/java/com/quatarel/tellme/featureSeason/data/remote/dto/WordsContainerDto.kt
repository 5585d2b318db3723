/*
 * Wraps a remote list of words and an evaluated flag, mapping each word to a WordModel; a missing
 * list stays null rather than becoming empty.
 */
package com.quatarel.tellme.featureSeason.data.remote.dto

import com.quatarel.tellme.featureSeason.domain.model.WordsContainerModel

data class WordsContainerDto(
    val data: List<WordDto>? = null,
    val evaluated: Boolean? = null
) {
    fun toWordsContainerModel(): WordsContainerModel {
        return WordsContainerModel(
            data = data?.map { it.toWordModel() },
            evaluated = evaluated
        )
    }
}
