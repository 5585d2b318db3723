/*
 * Turns a numeric level into a short tag and a localized level name. Each name covers two
 * consecutive numbers.
 */
package com.quatarel.tellme.core.presentation.util.helper

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString

/**
 * Any number outside 3..10 becomes A1, including 0, negative numbers and 11. For example, 6 gives
 * B1.
 */
fun getLevelTagByLevelNumber(levelNumber: Int) = when (levelNumber) {
    3, 4 -> "A2"
    5, 6 -> "B1"
    7, 8 -> "B2"
    9, 10 -> "C1"
    else -> "A1"
}

/**
 * Uses the same pairs as the tag function, and values outside 1..10 also fall back to beginner.
 * For example, 8 gives the upper-intermediate string.
 */
fun getLevelNameByLevelNumber(levelNumber: Int) = when (levelNumber) {
    1, 2 -> getString(R.string.beginner)
    3, 4 -> getString(R.string.elementary)
    5, 6 -> getString(R.string.intermediate)
    7, 8 -> getString(R.string.upper_intermediate)
    9, 10 -> getString(R.string.advanced)
    else -> getString(R.string.beginner)
}
