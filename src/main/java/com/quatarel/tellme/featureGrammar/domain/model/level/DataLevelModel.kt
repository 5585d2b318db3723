/*
 * Per-level grammar summary: item count, level name and purchase state.
 */
package com.quatarel.tellme.featureGrammar.domain.model.level

data class DataLevelModel(
    val items: Int,
    val level: String,
    val purchased: Boolean
)
