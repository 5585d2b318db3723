/*
 * Gson target for the listening start response, converted to the domain AssessmentListening.
 */
package com.quatarel.tellme.featureAssessment.data.remote.dto

import com.quatarel.tellme.featureAssessment.domain.model.AssessmentListening
import com.google.gson.annotations.SerializedName

data class AssessmentListeningDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("options")
    val audioUrlList: List<String>
) {
    /**
     * Copies the fields one to one, and the JSON "options" array becomes listeningAudioUrlList.
     */
    fun toAssessmentListening(): AssessmentListening {
        return AssessmentListening(
            id = id,
            title = title,
            description = description,
            listeningAudioUrlList = audioUrlList
        )
    }
}
