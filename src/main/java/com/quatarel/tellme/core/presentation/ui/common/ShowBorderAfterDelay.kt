/*
 * Suspends for 200 ms, then sets showBorder to true; cancelling it earlier leaves the value
 * unchanged.
 */
package com.quatarel.tellme.core.presentation.ui.common

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun showBorderAfterDelay(showBorder: MutableState<Boolean>) {
    delay(200)
    showBorder.value = true
}
