/*
 * Holds one speaking assessment item with its id, title, description and a list of option strings.
 */
package com.quatarel.tellme.featureAssessment.domain.model

data class AssessmentSpeaking(
    val id: Int,
    val title: String,
    val description: String,
    val optionList: List<String>
){
    /**
     * Builds a new instance from the same four fields, so it is equal by data-class equality and
     * shares this instance's optionList reference.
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
