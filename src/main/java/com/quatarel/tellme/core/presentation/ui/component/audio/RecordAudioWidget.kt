/*
 * Shows a rounded card with a title, an audio waveform and a row of three controls: resend, a main
 * record/play button and stop. Recording and playback happen outside the widget, through the
 * callbacks it is given. The caller reports their progress back through isRecording, isPlaying,
 * progress and amplitudes. The widget keeps its own saveable mediaState and recordControlState to
 * decide what a tap on the main button means. Stop moves the widget into RECORDED, where the main
 * button plays; resend returns it to INITIAL; pausing the host lifecycle stops recording.
 */
package com.quatarel.tellme.core.presentation.ui.component.audio

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.WaveButton
import com.quatarel.tellme.core.presentation.ui.state.ButtonMediaStatus
import com.quatarel.tellme.core.presentation.ui.state.ButtonMusicState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.Close
import com.quatarel.tellme.featureLesson.components.AudioWaveform

/**
 * Only amplitudes has no default. isStopActive and isResendActive change only the colors of the
 * stop and resend buttons; those buttons run their click handlers whatever the flags say.
 */
@Composable
fun RecordAudioWidget(
    title: String = "Speak about Social Media",
    amplitudes: SnapshotStateList<Float>,
    onStartRecording: () -> Unit = {},
    onStopPlayback: () -> Unit = {},
    onPlayRecording: () -> Unit = {},
    onStopRecording: () -> Unit = {},
    onCancel: () -> Unit = {},
    progress: Float = 0f,
    isPlaying: Boolean = false,
    isRecording: Boolean = false,
    isStopActive: Boolean = false,
    isResendActive: Boolean = false,
    state: ButtonMusicState = ButtonMusicState(
        R.drawable.ic_microphone,
        buttonStatus = ButtonMediaStatus.IDLE
    )
) {
    // The same shape goes to background and clip so the fill and the content share the rounded
    // corners. The horizontal padding comes before the background, so it stays an outer margin.
    // The top padding comes after the clip, so it is space inside the card.
    val shape = TellMeTheme.shapes.r32
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TellMeTheme.spacing.space12)
            .background(
                color = TellMeTheme.colors.bgContainer,
                shape = shape
            )
            .clip(shape)
            .padding(top = TellMeTheme.spacing.space24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextTellMe(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            color = TellMeTheme.colors.textTitle,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.header6,
        )
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space8))
        // rememberSaveable keeps these enum values across configuration changes, so a rotation
        // does not send a finished recording back to INITIAL.
        var mediaState by rememberSaveable { mutableStateOf(MediaState.IDLE) }
        var recordControlState by rememberSaveable { mutableStateOf(RecordControlState.INITIAL) }
        var isPaused by rememberSaveable { mutableStateOf(true) }
        Log.e("Visualizer", "progress\u0635\u0635\u0635\u0635\u0635\u0635: $progress")
        Log.e("Visualizer", "progress\u0635\u0635\u0635\u0635\u0635\u0635amplitudes : $amplitudes")
        Box(
            modifier = Modifier
                .width(250.dp)
                .height(60.dp),
            contentAlignment = Alignment.Center
        ) {
            // onAmplitudes is an empty lambda, so the waveform shows only what the caller puts
            // into amplitudes, drawn at the given progress.
            AudioWaveform(
                progress = progress,
                amplitudes = amplitudes,
                onAmplitudes = { },
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(0.65f),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon depends on both local and caller state. In INITIAL with isRecording true it
            // shows pause. In RECORDED with isPlaying false it shows play.
            val mainIconResId = when (recordControlState) {
                RecordControlState.INITIAL ->
                    if (!isRecording) R.drawable.ic_microphone else R.drawable.ic_pause

                RecordControlState.RECORDED ->
                    if (!isPlaying) R.drawable.ic_play else R.drawable.ic_pause
            }

            // The resend handler calls onCancel first, then resets to INITIAL. The next main tap
            // then takes the recording branch again.
            Close(
                iconRes = R.drawable.ic_resend,
                backgroundColor = if (!isResendActive) {
                    TellMeTheme.colors.bgContainer3
                } else {
                    TellMeTheme.colors.bgPrimary200
                },
                iconColor = if (!isResendActive) TellMeTheme.colors.bgContainer2 else TellMeTheme.colors.iconIconActiveButton
            ) {
                onCancel()
                mediaState = MediaState.STOPPED
                recordControlState = RecordControlState.INITIAL
            }

            // isPlaying is true while either playback or recording runs, so the button looks the
            // same in both activities.
            WaveButton(
                icon = mainIconResId,
                isPlaying = isPlaying || isRecording,
                onClick = {
                    Log.e("isPaused", "recordControlState : $recordControlState")
                    Log.e("isPaused", "recordControlState mediaState : $mediaState")
                    when (recordControlState) {
                        RecordControlState.INITIAL -> {
                            isPaused = false
                            // In INITIAL, taps alternate between two actions. From IDLE, the first
                            // tap sets PAUSED and calls onStartRecording. The second tap sees
                            // PAUSED, calls onStopPlayback and returns to IDLE. After resend or
                            // stop, STOPPED counts like IDLE, so the next tap records again.
                            if (mediaState != MediaState.IDLE && mediaState != MediaState.STOPPED) {
                                onStopPlayback()
                                mediaState = MediaState.IDLE
                                Log.e("isPaused", "recordControlState MediaState.III : $mediaState")
                            } else {
                                mediaState = MediaState.PAUSED
                                Log.e("isPaused", "recordControlState MediaState.PAUSED : $mediaState")
                                onStartRecording()
                                recordControlState = RecordControlState.INITIAL
                            }
                        }


                        // Here the local mediaState flips between PLAYING and PAUSED, but
                        // onPlayRecording is called on every tap. The caller must therefore decide
                        // for itself whether to start or pause playback.
                        RecordControlState.RECORDED -> {
                            recordControlState = RecordControlState.RECORDED
                            mediaState = if (mediaState == MediaState.PLAYING) {
                                MediaState.PAUSED
                            } else {
                                MediaState.PLAYING
                            }
                            onPlayRecording()
                            isPaused = true
                        }
                    }
                }
            )

            Close(
                iconRes = R.drawable.ic_stop,
                backgroundColor = if (!isStopActive) {
                    TellMeTheme.colors.bgContainer3
                } else {
                    TellMeTheme.colors.bgPrimary200
                },
                iconColor = if (!isStopActive) TellMeTheme.colors.bgContainer2 else TellMeTheme.colors.iconIconActiveButton
            ) {
                // State is set before onStopRecording, so a recomposition the callback triggers
                // already sees RECORDED. Because mediaState is STOPPED rather than PLAYING, the
                // first play tap after stop sets PLAYING.
                mediaState = MediaState.STOPPED
                recordControlState = RecordControlState.RECORDED
                onStopRecording()
            }

        }

        // This runs on every ON_PAUSE, even when nothing is recording, so onStopRecording must
        // tolerate being called while idle. When a recording is in progress or already made, it
        // leaves the widget in RECORDED, the same state the stop button sets.
        LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
            onStopRecording()
            if (isRecording || recordControlState == RecordControlState.RECORDED) {
                mediaState = MediaState.STOPPED
                recordControlState = RecordControlState.RECORDED
            }
        }
    }
}

/**
 * The preview body is empty, so it renders nothing.
 */
@DefaultPreview
@Composable
fun RecordAudioWidgetPreview() {
}
