/*
 * Bundles the recorder's Compose state, coroutine scope and finish callback into one function
 * object that takes the recorded file, so the whole set travels as a single (File?) -> Unit value.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.io.File
import kotlinx.coroutines.CoroutineScope

class RecordedFileCallback(
    private val recordingState: MutableState<RecordingState>,
    private val scope: CoroutineScope,
    private val amplitudes: SnapshotStateList<Int>,
    private val onFinished: (audioBytes: ByteArray, duration: Int, amplitudes: List<Int>) -> Unit,
    private val isPlaybackMode: MutableState<Boolean>,
    private val playbackPosition: MutableState<Int>,
    private val recordingDuration: MutableState<Int>,
    private val isRecording: MutableState<Boolean>,
    private val limitTimeRecording: MutableState<Long>,
    private val context: Context,
    private val playbackWaveform: MutableState<List<Float>>,
    private val isProcessing: MutableState<Boolean>
) : (File?) -> Unit {
    /**
     * Forwards every held field, in onRecordedFile's parameter order, followed by the file; a null
     * file is passed through unchanged, so handling it is up to onRecordedFile.
     */
    override fun invoke(file: File?) = onRecordedFile(
        recordingState, scope, amplitudes, onFinished, isPlaybackMode,
        playbackPosition, recordingDuration, isRecording, limitTimeRecording,
        context, playbackWaveform, isProcessing, file
    )
}
