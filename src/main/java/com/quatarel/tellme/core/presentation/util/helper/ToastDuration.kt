/*
 * Shared toast duration in milliseconds: 3000 is three seconds.
 */
package com.quatarel.tellme.core.presentation.util.helper

object ToastDuration {
    const val DURATION_3_SECONDS = 3000L
}
