/*
 * Pairs a level label and a split count with nested vocabulary lists.
 */
package com.quatarel.tellme.featureAssessment.domain.model

data class AssessmentVocab(
    val level: String,
    val split: Int,
    val vocabList: List<List<Vocab>>
)
