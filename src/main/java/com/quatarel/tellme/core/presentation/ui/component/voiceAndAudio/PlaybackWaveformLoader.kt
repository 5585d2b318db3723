/*
 * Does the same load as the logged loader, but silently: it fills the playback waveform from the
 * recorded file, and any exception just turns playback mode off.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File

internal suspend fun loadPlaybackWaveform(
    recordedFile: File,
    context: Context,
    playbackWaveform: MutableState<List<Float>>,
    isPlaybackMode: MutableState<Boolean>
) {
    try {
        playbackWaveform.value = getNormalizedAmplitudesInBackground(recordedFile, context, { })
    } catch (e: Exception) {
        isPlaybackMode.value = false
    }
}
