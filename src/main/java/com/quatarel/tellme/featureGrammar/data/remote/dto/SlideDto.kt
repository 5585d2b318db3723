/*
 * Holds one grammar slide as parsed from JSON by Gson and turns it into the domain SlideModel. The
 * @SerializedName annotations map snake_case JSON keys onto the properties, while body, numerics
 * and title match keys of the same name. toSlidesModel passes scalar and string-list fields
 * through unchanged and converts each example list element by element, so a missing list stays
 * null.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto

import com.quatarel.tellme.featureGrammar.domain.model.SlideModel
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent JSON key arrives as null and callers must handle it.
 */
data class SlideDto(
    @SerializedName("audio_phonetic_uk")
    val audioPhoneticUk: String?,
    @SerializedName("audio_phonetic_us")
    val audioPhoneticUs: String?,
    val body: String?,
    @SerializedName("bubbles_1")
    val bubbles1: List<String>?,
    @SerializedName("bubbles_2")
    val bubbles2: List<String>?,
    @SerializedName("bullet_1")
    val bullet1: String?,
    @SerializedName("bullet_2")
    val bullet2: String?,
    @SerializedName("bullet_3")
    val bullet3: String?,
    @SerializedName("example_1")
    val example1: List<ExampleDto>?,
    @SerializedName("example_2")
    val example2: List<ExampleDto>?,
    @SerializedName("example_3")
    val example3: List<ExampleDto>?,
    @SerializedName("image_file_id")
    val imageFileId: String?,
    val numerics: List<String>?,
    @SerializedName("phonetic_uk")
    val phoneticUk: String?,
    @SerializedName("phonetic_us")
    val phoneticUs: String?,
    @SerializedName("spaced_texts")
    val spacedTexts: List<String>?,
    @SerializedName("sub_title_1")
    val subTitle1: String?,
    @SerializedName("sub_title_2")
    val subTitle2: String?,
    val title: String?,
    @SerializedName("voice_file_id")
    val voiceFileId: String?
) {
    fun toSlidesModel(): SlideModel {
        // The arguments are positional, so their order must match SlideModel's parameters;
        // swapping two String? fields such as phoneticUk and phoneticUs would still compile.
        return SlideModel(
            audioPhoneticUk,
            audioPhoneticUs,
            body,
            bubbles1,
            bubbles2,
            bullet1,
            bullet2,
            bullet3,
            this.example1?.map { it.toExampleModel() },
            this.example2?.map { it.toExampleModel() },
            this.example3?.map { it.toExampleModel() },
            imageFileId,
            numerics,
            phoneticUk,
            phoneticUs,
            spacedTexts,
            subTitle1,
            subTitle2,
            title,
            voiceFileId
        )
    }
}
