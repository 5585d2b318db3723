/*
 * Maps the word domain's Slide onto the grammar feature's SlideModel in one expression, carrying
 * each value over unchanged.
 */
package com.quatarel.tellme.core.domain.model.word

import com.quatarel.tellme.featureGrammar.domain.model.SlideModel

/**
 * Named arguments bridge the two file-id spellings, imageFileID to imageFileId and voiceFileID to
 * voiceFileId; wordId is not passed, and the trailing null and empty string fill SlideModel's last
 * two parameters by position.
 */
fun Slide.toSlideModel(): SlideModel =
    SlideModel(
        audioPhoneticUk = this.audioPhoneticUk,
        audioPhoneticUs = this.audioPhoneticUs,
        body = this.body,
        bubbles1 = this.bubbles1,
        bubbles2 = this.bubbles2,
        bullet1 = this.bullet1,
        bullet2 = this.bullet2,
        bullet3 = this.bullet3,
        example1 = this.example1,
        example2 = this.example2,
        example3 = this.example3,
        imageFileId = this.imageFileID,
        numerics = this.numerics,
        phoneticUk = this.phoneticUk,
        phoneticUs = this.phoneticUs,
        spacedTexts = this.spacedTexts,
        subTitle1 = this.subTitle1,
        subTitle2 = this.subTitle2,
        title = this.title,
        voiceFileId = this.voiceFileID,
        null,
        ""
    )
