/*
 * Suspends for five seconds without blocking, then sets the recording-limit value to 0; if the
 * coroutine is cancelled during the wait, the reset is skipped.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

internal suspend fun resetRecordingLimitAfterDelay(limitTimeRecording: MutableLongState) {
    delay(5000)
    limitTimeRecording.longValue = 0L
}
