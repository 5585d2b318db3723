/*
 * Flattens paragraph corrections into one corrected text for UserMissionDto's conversion.
 */
@file:JvmName("UserMissionDtoKt")

package com.quatarel.tellme.featureLesson.speaking.data.remote.dto

// Joins all corrected sentences, separated by blank lines.
internal fun getCorrected(paragraphCorrections: List<ParagraphCorrection>): String {
    val stringBuilder = StringBuilder()
    paragraphCorrections.forEach { paragraphCorrection ->
        paragraphCorrection.sentencePairs?.forEach { sentencePair ->
            if (sentencePair.corrected != null) {
                // Null sentencePairs and null corrected sentences are skipped, and each kept
                // sentence gets a trailing blank line.
                stringBuilder.append("${sentencePair.corrected}\n\n")
            }
        }
    }
    // Trim drops the final separator, so corrected sentences A and B give "A\n\nB\n\n", returned
    // as "A\n\nB".
    return stringBuilder.toString().trim()
}
