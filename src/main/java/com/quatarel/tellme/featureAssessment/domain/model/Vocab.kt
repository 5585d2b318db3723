/*
 * Wraps a single Word as one vocabulary entry in assessment lists.
 */
package com.quatarel.tellme.featureAssessment.domain.model

data class Vocab(
    val word: Word
)
