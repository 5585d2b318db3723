/*
 * Runs the five-second limit reset in its own coroutine on the given scope and returns at once;
 * cancelling the scope also cancels the pending reset.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun startRecordingLimitTimer(
    scope: CoroutineScope,
    limitTimeRecording: MutableLongState
) {
    scope.launch { resetRecordingLimitAfterDelay(limitTimeRecording) }
}
