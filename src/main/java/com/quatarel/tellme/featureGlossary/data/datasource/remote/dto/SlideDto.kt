/*
 * Gson maps one slide's JSON onto this class by the @SerializedName keys. Every field is nullable
 * and defaults to null, so a slide may carry any subset of fields. A missing or null key leaves
 * its field null, and nothing here checks which fields a given slide needs.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Related content is spread over numbered flat fields, such as sub_title_1 with bubbles_1 or
 * bullet_n with example_n, rather than nested lists, so readers must fetch each set by its own
 * field name.
 */
data class SlideDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image_file_id")
    val imageFileID: String? = null,
    @SerializedName("phonetic_uk")
    val phoneticUk: String? = null,
    @SerializedName("audio_phonetic_uk")
    val audioPhoneticUk: String? = null,
    @SerializedName("phonetic_us")
    val phoneticUs: String? = null,
    @SerializedName("audio_phonetic_us")
    val audioPhoneticUs: String? = null,
    @SerializedName("sub_title_1")
    val subTitle1: String? = null,
    @SerializedName("voice_file_id")
    val voiceFileID: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("spaced_texts")
    val spacedTexts: List<String>? = null,
    @SerializedName("bubbles_1")
    val bubbles1: List<String>? = null,
    @SerializedName("sub_title_2")
    val subTitle2: String? = null,
    @SerializedName("bubbles_2")
    val bubbles2: List<String>? = null,
    @SerializedName("bullet_1")
    val bullet1: String? = null,
    @SerializedName("example_1")
    val exampleDto1: List<ExampleDto>? = null,
    @SerializedName("bullet_2")
    val bullet2: String? = null,
    @SerializedName("example_2")
    val exampleDto2: List<ExampleDto>? = null,
    @SerializedName("bullet_3")
    val bullet3: String? = null,
    @SerializedName("example_3")
    val exampleDto3: List<ExampleDto>? = null,
    @SerializedName("numerics")
    val numerics: List<String>? = null
)
