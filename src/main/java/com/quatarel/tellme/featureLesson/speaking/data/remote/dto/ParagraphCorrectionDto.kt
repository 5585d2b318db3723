/*
 * Parses sentence_pairs JSON into DTO items and converts each to a SentencePair, keeping a null
 * list null.
 */
package com.quatarel.tellme.featureLesson.speaking.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ParagraphCorrectionDto(
    @SerializedName("sentence_pairs")
    val sentencePairs: List<SentencePairDto>?,
){
    fun toParagraphCorrectionModel()=ParagraphCorrection(sentencePairs?.map { it.toSentencePairModel() })
}
