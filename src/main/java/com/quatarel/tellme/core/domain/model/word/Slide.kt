/*
 * Describes one slide of a word's content as an immutable value, and toSlideModel converts it into
 * the grammar feature's SlideModel, copying every property except wordId.
 */
package com.quatarel.tellme.core.domain.model.word

import com.quatarel.tellme.featureGrammar.domain.model.ExampleModel

/**
 * Every property defaults to null, so a slide is built naming only the parts it shows.
 */
data class Slide(
    val title:String? = null,
    val imageFileID: String? = null,
    val phoneticUk: String? = null,
    val audioPhoneticUk: String? = null,
    val phoneticUs: String? = null,
    val audioPhoneticUs: String? = null,
    val subTitle1: String? = null,
    val voiceFileID: String? = null,
    val body: String? = null,
    val spacedTexts: List<String>? = null,
    val bubbles1: List<String>? = null,
    val subTitle2: String? = null,
    val bubbles2: List<String>? = null,
    val bullet1: String? = null,
    val example1: List<ExampleModel>? = null,
    val bullet2: String? = null,
    val example2: List<ExampleModel>? = null,
    val bullet3: String? = null,
    val example3: List<ExampleModel>? = null,
    val numerics: List<String>? = null,
    val wordId: Long? = null,
)
