/*
 * Holds a word's id and name as parsed from JSON, copied field for field into a domain Word.
 */
package com.quatarel.tellme.featureAssessment.data.remote.dto

import com.quatarel.tellme.featureAssessment.domain.model.Word
import com.google.gson.annotations.SerializedName

data class WordDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
) {
    fun toWord(): Word {
        return Word(id = id, name = name)
    }
}
