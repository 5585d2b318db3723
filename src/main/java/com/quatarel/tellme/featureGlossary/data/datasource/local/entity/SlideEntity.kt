/*
 * Defines the Room row for one slide, kept in the slides table. The columns marked as JSON arrays
 * hold serialized lists that toSlide decodes. wordId links the slide to a word.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column is nullable and defaults to null, so a slide can be built with only the fields it
 * uses. The id of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "slides")
data class SlideEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String? = null,
    val imageFileID: String? = null,
    val phoneticUk: String? = null,
    val audioPhoneticUk: String? = null,
    val phoneticUs: String? = null,
    val audioPhoneticUs: String? = null,
    val subTitle1: String? = null,
    val voiceFileID: String? = null,

    val body: String? = null,
    val spacedTexts: String? = null, // json array

    val bubbles1: List<String>? = null,
    val subTitle2: String? = null,
    val bubbles2: List<String>? = null,

    // bullet 1
    val bullet1: String? = null,
    val example1: String? = null, // json array

    // bullet 2
    val bullet2: String? = null,
    val example2: String? = null, // json array

    // bullet 3
    val bullet3: String? = null,
    val example3: String? = null, // json array

    val numerics: String? = null, // json array

    val wordId: Long? = null,
    val grammarId: Int? = null
)
