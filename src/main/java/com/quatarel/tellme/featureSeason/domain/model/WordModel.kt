/*
 * Pairs a nullable integer word value with its nullable text, with no defaults.
 */
package com.quatarel.tellme.featureSeason.domain.model

data class WordModel(
    val word: Int?,
    val wordText: String?
)
