/*
 * Holds one listening assessment item: its id, title, description and a list of audio URL strings.
 */
package com.quatarel.tellme.featureAssessment.domain.model

data class AssessmentListening(
    val id: Int,
    val title: String,
    val description: String,
    val listeningAudioUrlList: List<String>
)
