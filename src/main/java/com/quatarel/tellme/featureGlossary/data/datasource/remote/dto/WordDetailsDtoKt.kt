/*
 * Maps decoded word and slide DTOs into domain models, and slide DTOs into database SlideEntity
 * rows. The domain path converts nested examples element by element, while the entity path
 * serialises list and example fields to JSON text with Gson.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.quatarel.tellme.core.domain.model.word.Slide
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SlideEntity
import com.quatarel.tellme.featureGlossary.domain.model.WordDetails
import com.quatarel.tellme.featureGrammar.domain.model.ExampleModel
import com.google.gson.Gson

fun ExampleDto.toExample() = ExampleModel(
    text = text,
    tooltip = tooltip
)

/**
 * A null slides list stays null; otherwise each slide is converted in order.
 */
fun WordDetailsDto.toWordDetail() = WordDetails(
    id = id,
    category = category,
    created = created,
    updated = updated,
    deleted = deleted,
    name = name,
    level = level,
    partOfSpeech = partOfSpeech,
    image = image,
    video = video,
    slides = slides?.map(SlideDto::toSlide),
    categories = categories,
)

/**
 * Missing bubbles become empty lists, but missing examples stay null.
 */
fun SlideDto.toSlide() = Slide(
    title = title,
    imageFileID = imageFileID,
    phoneticUk = phoneticUk,
    audioPhoneticUk = audioPhoneticUk,
    phoneticUs = phoneticUs,
    audioPhoneticUs = audioPhoneticUs,
    subTitle1 = subTitle1,
    voiceFileID = voiceFileID,
    body = body,
    spacedTexts = spacedTexts,
    bubbles1 = bubbles1 ?: listOf(),
    subTitle2 = subTitle2,
    bubbles2 = bubbles2 ?: listOf(),
    bullet1 = bullet1,
    example1 = exampleDto1?.map { it.toExample() },
    bullet2 = bullet2,
    example2 = exampleDto2?.map { it.toExample() },
    bullet3 = bullet3,
    example3 = exampleDto3?.map { it.toExample() },
    numerics = numerics
)

/**
 * Both owner ids default to null, so callers pass whichever one owns the slide; bubbles are passed
 * unchanged rather than turned into JSON.
 */
fun SlideDto.toSlideEntity(wordId: Long? = null, grammarId: Int? = null) = SlideEntity(
    title = title,
    imageFileID = imageFileID,
    phoneticUk = phoneticUk,
    audioPhoneticUk = audioPhoneticUk,
    phoneticUs = phoneticUs,
    audioPhoneticUs = audioPhoneticUs,
    subTitle1 = subTitle1,
    voiceFileID = voiceFileID,
    body = body,
    spacedTexts = spacedTexts?.let { Gson().toJson(it) },
    bubbles1 = bubbles1,
    subTitle2 = subTitle2,
    bubbles2 = bubbles2,
    bullet1 = bullet1,
    example1 = exampleDto1?.let { Gson().toJson(it) },
    bullet2 = bullet2,
    example2 = exampleDto2?.let { Gson().toJson(it) },
    bullet3 = bullet3,
    example3 = exampleDto3?.let { Gson().toJson(it) },
    numerics = numerics?.let { Gson().toJson(it) },
    wordId = wordId,
    grammarId = grammarId
)
