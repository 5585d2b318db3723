/*
 * Same as focusPreviousAfterDelay: waits 50 ms, then focuses field index - 1, so index 0 throws.
 */
package com.quatarel.tellme.featureAuth.presentation.otp

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.delay

internal suspend fun focusPreviousAfterDelayAlt(focusRequesters: List<FocusRequester>, index: Int) {
    delay(50)
    focusRequesters[index - 1].requestFocus()
}
