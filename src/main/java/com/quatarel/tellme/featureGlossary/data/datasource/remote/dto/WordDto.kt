/*
 * Gson-mapped shape of one word from the remote glossary API. Each property reads the JSON key
 * named in its @SerializedName. If a key is absent, the nullable fields are left null and isSaved
 * is false.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class WordDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("part_of_speech")
    val partOfSpeech: Int? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("video")
    val video: String? = null,
    @SerializedName("categories")
    val categories: List<CategoryDto>? = null,
    @SerializedName("slides")
    val slides: List<SlideDto>? = null,
    @SerializedName("is_saved")
    val isSaved: Boolean = false
)
