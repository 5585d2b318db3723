/*
 * One-second delay, in milliseconds, named for match-making errors.
 */
package com.quatarel.tellme.core.presentation.util.helper

object UIConstant {
    const val MATCH_MAKING_ERROR_DELAY = 1000L
}
