/*
 * Turns a stored SlideEntity into the domain Slide. Gson decodes the JSON-array text columns, and
 * the other fields are copied unchanged. The JvmName fixes the generated Java class name as
 * SlideEntityKt.
 */
@file:JvmName("SlideEntityKt")

package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import com.quatarel.tellme.core.domain.model.word.Slide
import com.quatarel.tellme.featureGrammar.domain.model.ExampleModel
import com.google.gson.Gson

/**
 * Each JSON column maps null to null and is parsed otherwise, so a missing column stays null
 * rather than becoming an empty list. Gson throws on malformed JSON, and nothing here catches it.
 */
fun SlideEntity.toSlide(): Slide {
    return Slide(
        title = title,
        imageFileID = this.imageFileID,

        phoneticUk = this.phoneticUk,
        audioPhoneticUk = this.audioPhoneticUk,

        phoneticUs = this.phoneticUs,
        audioPhoneticUs = this.audioPhoneticUs,

        subTitle1 = subTitle1,
        voiceFileID = voiceFileID,

        body = body,
        spacedTexts = if (spacedTexts == null) null else spacedTexts.jsonStringToList(),

        bubbles1 = bubbles1,

        subTitle2 = subTitle2,
        bubbles2 = bubbles2,

        bullet1 = bullet1,
        example1 = if (example1 == null) null else this.example1.jsonStringToExample(),

        bullet2 = bullet2,
        example2 = if (example2 == null) null else this.example2.jsonStringToExample(),

        bullet3 = bullet3,
        example3 = if (example3 == null) null else this.example3.jsonStringToExample(),

        numerics = if (numerics == null) null else numerics.jsonStringToList(),

        wordId = wordId
    )
}

/**
 * Parses a JSON array into ExampleModel objects by way of an array class, which sidesteps generic
 * type erasure. A new Gson instance is created on each call.
 */
fun String.jsonStringToExample(): List<ExampleModel> {
    return Gson().fromJson(this, Array<ExampleModel>::class.java).toList()
}

/**
 * Works like jsonStringToExample but for plain strings, so ["a","b"] gives listOf("a", "b").
 */
fun String.jsonStringToList(): List<String> {
    return Gson().fromJson(this, Array<String>::class.java).toList()
}
