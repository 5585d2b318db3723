/*
 * Gson target for the speaking start response, mapped one to one into the domain
 * AssessmentSpeaking.
 */
package com.quatarel.tellme.featureAssessment.data.remote.dto

import com.quatarel.tellme.featureAssessment.domain.model.AssessmentSpeaking
import com.google.gson.annotations.SerializedName

data class AssessmentSpeakingDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("options")
    val optionList: List<String>
) {
    /**
     * Passes the JSON "options" array through unchanged as optionList. Gson skips Kotlin's null
     * checks, so a missing key arrives as null.
     */
    fun toAssessmentSpeaking(): AssessmentSpeaking {
        return AssessmentSpeaking(
            id = id,
            title = title,
            description = description,
            optionList = optionList
        )
    }
}
