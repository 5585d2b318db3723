/*
 * Domain-side paragraph correction: a nullable list of original/corrected sentence pairs.
 */
package com.quatarel.tellme.featureLesson.speaking.data.remote.dto

data class ParagraphCorrection(
    val sentencePairs: List<SentencePair>?,
)
