/*
 * Holds one word from the remote JSON, reading word_text into wordText, and copies both nullable
 * fields unchanged into a WordModel.
 */
package com.quatarel.tellme.featureSeason.data.remote.dto

import com.quatarel.tellme.featureSeason.domain.model.WordModel
import com.google.gson.annotations.SerializedName

data class WordDto(
    val word: Int?,
    @SerializedName("word_text")
    val wordText: String?
) {
    fun toWordModel(): WordModel {
        return WordModel(
            word = word,
            wordText = wordText
        )
    }
}
