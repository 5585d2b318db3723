/*
 * Wraps one parsed WordDto and converts it to a domain Vocab through WordDto.toWord.
 */
package com.quatarel.tellme.featureAssessment.data.remote.dto

import com.quatarel.tellme.featureAssessment.domain.model.Vocab
import com.google.gson.annotations.SerializedName

data class VocabDto(
    @SerializedName("word") val word: WordDto
) {
    fun toVocab(): Vocab {
        return Vocab(word = word.toWord())
    }
}
