/*
 * Waits 50 ms, then focuses the next code field; an index at or past the last field throws.
 */
package com.quatarel.tellme.featureAuth.presentation.otp

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.delay

internal suspend fun focusNextAfterDelay(focusRequesters: List<FocusRequester>, index: Int) {
    delay(50)
    focusRequesters[index + 1].requestFocus()
}
