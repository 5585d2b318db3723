/*
 * Gson-mapped audio file record from the API, converted field by field into the domain
 * AudioFileModel.
 */
package com.quatarel.tellme.featureLesson.listening.data.remote.dto

import com.quatarel.tellme.featureLesson.listening.domain.model.AudioFileModel
import com.google.gson.annotations.SerializedName

/**
 * Only audio_url is renamed; other JSON keys match property names, and every field is nullable so
 * absent keys stay null.
 */
data class AudioFileDto(
    @SerializedName("audio_url")
    val audioUrl: String?,
    val created: String?,
    val deleted: String?,
    val id: String?,
    val level: String?,
    val transcript: String?,
    val updated: String?
) {
    /**
     * Copies fields one-to-one.
     */
    fun toAudioFileModel(): AudioFileModel {
        return AudioFileModel(
            audioUrl = audioUrl,
            created = created,
            deleted = deleted,
            id = id,
            level = level,
            transcript = transcript,
            updated = updated
        )
    }
}
