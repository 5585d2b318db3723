/*
 * Loads the recorded file's normalized waveform into the playback state and logs how many bars it
 * got; on any exception it logs the error and turns playback mode off.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import java.io.File

internal suspend fun loadPlaybackWaveformLogged(
    recordedFile: File,
    context: Context,
    playbackWaveform: MutableState<List<Float>>,
    isPlaybackMode: MutableState<Boolean>
) {
    try {
        playbackWaveform.value = getNormalizedAmplitudesInBackground(recordedFile, context, { })
        Log.d("VoiceCardView", "Playback waveform loaded: ${playbackWaveform.value.size} bars")
    } catch (e: Exception) {
        Log.e("VoiceCardView", "Error loading playback waveform: ${e.message}", e)
        // Turning playback mode off keeps it from staying on when no waveform was produced.
        isPlaybackMode.value = false
    }
}
