/*
 * Gson reads the original and corrected keys; conversion builds a SentencePair from them, leaving
 * its tooltip null.
 */
package com.quatarel.tellme.featureLesson.speaking.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SentencePairDto(
    @SerializedName("original")
    val original: String?,
    @SerializedName("corrected")
    val corrected: String?
){
    fun toSentencePairModel()=SentencePair(original, corrected)
}
