/*
 * Holds one word's details as Gson decodes them; every field is nullable with a null default, so a
 * missing key leaves null.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class WordDetailsDto(
    @SerializedName("Id") val id: Long? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("created") val created: String? = null,
    @SerializedName("updated") val updated: String? = null,
    @SerializedName("deleted") val deleted: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("level") val level: Long? = null,
    @SerializedName("part_of_speech") val partOfSpeech: Long? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("video") val video: String? = null,
    @SerializedName("slides") val slides: List<SlideDto>? = null,
    @SerializedName("categories") val categories: List<Long>? = null
)
