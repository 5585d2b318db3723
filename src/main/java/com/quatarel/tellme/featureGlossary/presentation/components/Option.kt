/*
 * Holds an optional name and emoji, both defaulting to null, so Option() with no arguments is
 * valid.
 */
package com.quatarel.tellme.featureGlossary.presentation.components

data class Option(
    val name: String? = null,
    val emoji: String? = null
)
