/*
 * Shows a centered timing label for the voice card: elapsed and total time while in playback mode,
 * otherwise only the recording duration.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.formatTime
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
internal fun VoiceCardTimeLabel(
    isPlaybackMode: MutableState<Boolean>,
    currentPlaybackPosition: MutableLongState,
    recordingDuration: MutableState<Int>
) {
    // Reading these states inside the composable makes the label recompose whenever the mode,
    // position or duration changes; the Int duration is widened to Long for formatTime, so
    // playback shows formatTime(position) / formatTime(duration).
    val text = if (isPlaybackMode.value)
        "${formatTime(currentPlaybackPosition.longValue)} / ${formatTime(recordingDuration.value.toLong())}"
    else formatTime(recordingDuration.value.toLong())
    TextTellMe(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = TellMeTheme.colors.textSubtitle2,
        textAlign = TextAlign.Center,
        style = TellMeTheme.typography.label3
    )
}
