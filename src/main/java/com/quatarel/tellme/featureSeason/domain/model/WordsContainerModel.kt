/*
 * Wraps a nullable list of words with a nullable evaluated flag, both null by default.
 */
package com.quatarel.tellme.featureSeason.domain.model

data class WordsContainerModel(
    val data: List<WordModel>? = null,
    val evaluated: Boolean? = null
)
