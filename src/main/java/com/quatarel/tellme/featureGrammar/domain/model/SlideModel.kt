/*
 * Holds one grammar slide's optional content, every field defaulting to null, and derives a slide
 * type label from which fields are filled; inferSlideType never reads typeSlide.
 */
package com.quatarel.tellme.featureGrammar.domain.model

data class SlideModel(
    val audioPhoneticUk: String? = null,
    val audioPhoneticUs: String? = null,
    val body: String? = null,
    val bubbles1: List<String>? = null,
    val bubbles2: List<String>? = null,
    val bullet1: String? = null,
    val bullet2: String? = null,
    val bullet3: String? = null,

    val example1: List<ExampleModel>? = null,
    val example2: List<ExampleModel>? = null,
    val example3: List<ExampleModel>? = null,

    val imageFileId: String? = null,
    val numerics: List<String>? = null,
    val phoneticUk: String? = null,
    val phoneticUs: String? = null,
    val spacedTexts: List<String>? = null,
    val subTitle1: String? = null,
    val subTitle2: String? = null,
    val title: String? = null,

    val voiceFileId: String? = null,
    val voiceFileUrl: String? = null,

    val typeSlide: String? = null
) {
    /**
     * The branches are checked in order and the first match wins, so a slide with body and image
     * but no spacedTexts is image_with_description, while a non-empty spacedTexts list makes it
     * text_with_keywords even with an image.
     */
    fun inferSlideType(): String {
        return when {
            body != null && !spacedTexts.isNullOrEmpty() -> "text_with_keywords"
            imageFileId != null && body != null -> "image_with_description"
            audioPhoneticUk != null || audioPhoneticUs != null || voiceFileId != null -> "audio_slide"
            bullet1 != null && !example1.isNullOrEmpty() -> "bullet_list_with_examples"
            // The title match ignores case, and a null title fails it.
            !numerics.isNullOrEmpty() && title?.contains("keywords", true) == true -> "keywords_list"
            imageFileId != null -> "image_only"
            body != null -> "text_only"
            // Bubbles count only when imageFileId and body are both null.
            !bubbles1.isNullOrEmpty() || !bubbles2.isNullOrEmpty() -> "bubbles_slide"
            else -> "unknown"
        }
    }
}
