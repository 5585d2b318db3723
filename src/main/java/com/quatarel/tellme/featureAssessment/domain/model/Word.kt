/*
 * Pairs a numeric id with a word's name as plain text.
 */
package com.quatarel.tellme.featureAssessment.domain.model

data class Word(
    val id: Int,
    val name: String
)
