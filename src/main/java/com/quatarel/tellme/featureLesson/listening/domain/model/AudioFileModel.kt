/*
 * Holds one audio clip's details, and every field is nullable, so readers must handle absent
 * values.
 */
package com.quatarel.tellme.featureLesson.listening.domain.model

data class AudioFileModel(
    val audioUrl: String?,
    val created: String?,
    val deleted: String?,
    val id: String?,
    val level: String?,
    val transcript: String?,
    val updated: String?
)
