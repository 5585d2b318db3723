/*
 * Defines five fixed levels, whose declaration order sets their ordinals from 0 for A1 to 4 for
 * C1.
 */
package com.quatarel.tellme.featureGlossary.presentation.components

enum class Level {
    A1, A2, B1, B2, C1
}
