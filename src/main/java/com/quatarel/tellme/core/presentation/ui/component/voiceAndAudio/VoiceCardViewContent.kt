/*
 * Renders a voice card that records audio, shows a live or recorded waveform the user can drag to
 * seek, and plays the recording back. VoiceCardViewContent gets all of its state as MutableState
 * holders from its caller, so the caller owns the recorder, player, jobs and flags, and Content
 * only reads and writes them during composition and in click handlers. Control moves through idle,
 * recording (which can be paused) and playback mode, which starts after the stop button finishes a
 * recording. The middle button picks its action from these flags in a fixed order. The reset
 * button puts every holder back to its idle value and then calls onReset.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.util.Log

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.WaveButton
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.Close
import com.quatarel.tellme.featureLesson.common.data.UploadStatus

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.WaveformSlider

/**
 * Holds constructor-injected state holders and callbacks; writing to any MutableState here
 * recomposes whatever reads it, including the caller's own UI. Recording parameters sampleRate,
 * channelConfig, audioFormat and bufferSize are passed through unchanged to startRecording.
 */
internal class VoiceCardViewContent (
    private val title: String, private val maxRecordingDurationMillis:Long, private val scope: CoroutineScope,
    private val liveWaveformData: SnapshotStateList<Float>, private val isPlaybackMode: MutableState<Boolean>, private val playbackWaveform: MutableState<List<Float>>,
    private val mediaPlayer: MutableState<MediaPlayer?>, private val currentPlaybackPosition: MutableLongState, private val isPlaying: MutableState<Boolean>, private val playbackProgressJob: MutableState<Job?>,
    private val playbackPositionOnPause: MutableLongState, private val recordingDuration: MutableState<Int>, private val limitTimeRecording: MutableLongState, private val onReset: () -> Unit,
    private val audioFileState: MutableState<File?>, private val context: Context, private val bufferSize: Int, private val recordPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val isUploading: UploadStatus, private val onAudioRecorded: (file: File, fileName: String, fileDurationMillis: String) -> Unit,
    private val enableResetButton: MutableState<Boolean>, private val isRecording: MutableState<Boolean>, private val mediaRecorder: MutableState<MediaRecorder?>,
    private val audioRecord: MutableState<AudioRecord?>, private val isRecordingPaused: MutableState<Boolean>, private val recordingDurationDisplay: MutableState<String>,
    private val playbackTotalDurationDisplay: MutableState<String>, private val enableStopButton: MutableState<Boolean>, private val sampleRate: Int, private val channelConfig: Int,
    private val audioFormat: Int, private val recordingStartTime: MutableLongState,
) {
    // Composes a column with the title, a waveform slider, a time label, a recording-limit area
    // and a row of three buttons (reset, record/play, stop). Every slider and button handler
    // closes over the same holders, so the order of writes inside each handler decides what the
    // next recomposition shows.
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextTellMe(
                title,
                Modifier.fillMaxWidth(),
                color = TellMeTheme.colors.textTitle,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header6
            )

            Spacer(Modifier.height(TellMeTheme.spacing.space8))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In playback mode the slider shows the loaded waveform of the finished file;
                // otherwise it shows a copy of the live samples. Reading liveWaveformData here
                // makes the row recompose as samples are appended.
                val list2 =
                    if (isPlaybackMode.value) playbackWaveform.value else liveWaveformData.toList()
                val enablePlayback = isPlaybackMode.value
                val modifier2 = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TellMeTheme.spacing.space16)
                    .height(35.dp)
                // While recording or idle the slider progress is pinned to 0, so the filled part
                // only moves during playback.
                val playerProgressValue =
                    if (isPlaybackMode.value) playbackProgress.floatValue else 0f
                val sliderColor = TellMeTheme.colors.bgPrimary

                // Seeks to the chosen position and resumes playback if it was stopped
                val playerOnValueChange: (Float) -> Unit = if (enablePlayback) {
                    { targetPercentage: Float ->
                        val player = mediaPlayer.value
                        // Requires a positive duration, so a player without a known length is
                        // never asked to seek. Example: duration 10000 ms and targetPercentage
                        // 0.25 give seekTo(2500), and position and progress are set to the same
                        // values so the label and slider match at once.
                        if (player != null && player.duration > 0 && isPlaybackMode.value) {
                            val seekPosition = (player.duration * targetPercentage).toInt()
                            player.seekTo(seekPosition)
                            currentPlaybackPosition.longValue = seekPosition.toLong()
                            playbackProgress.floatValue = targetPercentage
                            if (!player.isPlaying) {
                                player.start()
                                isPlaying.value = true
                                // The old progress job is cancelled before a new one is stored, so
                                // at most one updater writes currentPlaybackPosition at a time.
                                playbackProgressJob.value?.cancel()
                                playbackProgressJob.value = startPlaybackProgressUpdates(
                                    scope, player
                                ) { position -> currentPlaybackPosition.longValue = position }
                            }
                        }
                    }
                } else {
                    { _: Float -> }
                }

                // Pauses playback while the user starts dragging
                val onDragStart: (Float) -> Unit = if (enablePlayback) {
                    { _: Float ->
                        if (isPlaying.value) {
                            // Pauses first, then reads the position, so playbackPositionOnPause
                            // holds the point where sound actually stopped; a null player stores
                            // 0.
                            mediaPlayer.value?.pause()
                            val player = mediaPlayer.value
                            playbackPositionOnPause.longValue =
                                if (player != null) player.currentPosition.toLong() else 0L
                            isPlaying.value = false
                            // Clearing the job reference marks that no updater is running, which
                            // lets later handlers start a fresh one without doubling.
                            playbackProgressJob.value?.cancel()
                            playbackProgressJob.value = null
                        }
                    }
                } else {
                    { _: Float -> }
                }

                // Only updates the shown position while dragging, without seeking
                val onDragging: (Float) -> Unit = if (enablePlayback) {
                    { targetPercentage: Float ->
                        if (mediaPlayer.value != null) {
                            val player = mediaPlayer.value
                            if (player?.duration != null) {
                                // Only the shown position and progress change here; the player
                                // keeps its old position until the drag ends. Example: duration
                                // 8000 and 0.5 show 4000.
                                val seekPos =
                                    (mediaPlayer.value!!.duration * targetPercentage).toInt()
                                currentPlaybackPosition.longValue = seekPos.toLong()
                                playbackProgress.floatValue = targetPercentage
                            }
                        }
                    }
                } else {
                    { _: Float -> }
                }

                // Seeks to the released position and resumes playback if it was stopped
                val onDragFinished: (Float) -> Unit = if (enablePlayback) {
                    { targetPercentage: Float ->
                        val player = mediaPlayer.value
                        if (player != null && player.duration > 0 && isPlaybackMode.value) {
                            // Same arithmetic and guard as the tap handler, so a released drag and
                            // a tap on the same point land on the same millisecond.
                            val seekPosition = (player.duration * targetPercentage).toInt()
                            player.seekTo(seekPosition)
                            currentPlaybackPosition.longValue = seekPosition.toLong()
                            playbackProgress.floatValue = targetPercentage
                            if (!player.isPlaying) {
                                player.start()
                                isPlaying.value = true
                                playbackProgressJob.value?.cancel()
                                playbackProgressJob.value = startPlaybackProgressUpdates(
                                    scope, player
                                ) { position -> currentPlaybackPosition.longValue = position }
                            }
                        }
                    }
                } else {
                    { _: Float -> }
                }

                // Disabled outside playback mode, and every handler then is a no-op lambda, so
                // touching the waveform while recording changes nothing.
                WaveformSlider(
                    modifier2,
                    waveformData = list2,
                    progress = playerProgressValue,
                    enabled = enablePlayback,
                    passedColor = sliderColor,
                    onDragStart = onDragStart,
                    onDrag = onDragging,
                    onDragEnd = onDragFinished,
                    onValueChange = playerOnValueChange,
                )
            }
            // Forces left-to-right layout and the Nunito typography for the time label, so digits
            // keep their order in right-to-left locales.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalTellMeTypo provides NunitoTypo
            ) {
                VoiceCardTimeLabel(
                    isPlaybackMode,
                    currentPlaybackPosition,
                    recordingDuration
                )
            }
            Spacer(Modifier.height(TellMeTheme.spacing.space8))
            // Keyed on whether the limit has been passed, so startRecordingLimitTimer is
            // relaunched each time that comparison flips between false and true, not on every
            // change of limitTimeRecording.
            LaunchedEffect(limitTimeRecording.longValue > maxRecordingDurationMillis) {
                startRecordingLimitTimer(scope, limitTimeRecording)
            }
            // The animated block is composed only while limitTimeRecording exceeds
            // maxRecordingDurationMillis; with visible fixed to true it appears as soon as it
            // enters composition.
            if (limitTimeRecording.longValue > maxRecordingDurationMillis) {
                AnimatedVisibility(
                    visible = true,
                    content = ComposableSingletonsVoiceRecorderCardViewKt.lambda1
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TellMeTheme.spacing.space32),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reset is only clickable after a recording has started, since enableResetButton
                // is set true in the start callback and false by this handler.
                Close(
                    iconRes = R.drawable.ic_resend,
                    backgroundColor = if (enableResetButton.value) {
                        TellMeTheme.colors.bgPrimary200
                    } else {
                        TellMeTheme.colors.bgContainer3
                    },
                    iconColor = if (enableResetButton.value) {
                        TellMeTheme.colors.iconIconActiveButton
                    } else {
                        TellMeTheme.colors.bgContainer2
                    },
                    enabled = enableResetButton.value,
                    onClick = {
                        Log.d("VoiceCardView", "Reset button clicked. Performing full reset.")
                        if (isRecording.value) {
                            // The empty callback means a recording cut short by reset is stopped
                            // but never reported through onAudioRecorded.
                            stopRecording(
                                mediaRecorder.value,
                                audioRecord.value,
                                audioFileState.value
                            ) { }
                        }
                        if (mediaPlayer.value != null) {
                            // The player is stopped, released and nulled in that order, and its
                            // progress job cancelled, so nothing keeps writing positions after the
                            // reset below.
                            mediaPlayer.value?.stop()
                            mediaPlayer.value?.release()
                            mediaPlayer.value = null
                            playbackProgressJob.value?.cancel()
                            playbackProgressJob.value = null
                        }
                        isRecording.value = false
                        isRecordingPaused.value = false
                        isPlaybackMode.value = false
                        isPlaying.value = false
                        playbackProgress.floatValue = 0f
                        recordingDurationDisplay.value = "00:00"
                        currentPlaybackPosition.longValue = 0L
                        playbackPositionOnPause.longValue = 0L
                        liveWaveformData.clear()
                        playbackWaveform.value = emptyList()
                        playbackTotalDurationDisplay.value = "00:00"
                        audioFileState.value = null
                        enableResetButton.value = false
                        enableStopButton.value = false
                        onReset()
                    }
                )
                // Icon choice in order: playing shows pause, active recording shows pause, paused
                // recording shows the microphone, playback mode with a file shows play, and
                // anything else shows the microphone. The first true case wins.
                WaveButton(
                    if (isPlaying.value) R.drawable.ic_pause
                    else if (isRecording.value && !isRecordingPaused.value) R.drawable.ic_pause
                    else if (isRecording.value && isRecordingPaused.value) R.drawable.ic_microphone
                    else if (isPlaybackMode.value && audioFileState.value != null) R.drawable.ic_play
                    else R.drawable.ic_microphone,
                    {
                        // Click branches are checked in order: playback mode, then an active
                        // recording, then a granted record permission starts a new recording, else
                        // the permission is requested. Playback mode wins even if isRecording were
                        // also set.
                        if (isPlaybackMode.value) {
                            val player = mediaPlayer.value
                            if (player != null) {
                                if (player.isPlaying) {
                                    player.pause()
                                    // Both positions take the same value so the paused label and
                                    // the resume point agree.
                                    playbackPositionOnPause.longValue = player.currentPosition.toLong()
                                    currentPlaybackPosition.longValue = player.currentPosition.toLong()
                                    isPlaying.value = false
                                    playbackProgressJob.value?.cancel()
                                    playbackProgressJob.value = null
                                    Log.d(
                                        "VoiceCardView",
                                        "Playback paused."
                                    )
                                } else {
                                    // Resuming starts a new progress job, cancelling any leftover
                                    // one first so updates are not doubled.
                                    player.start()
                                    isPlaying.value = true
                                    playbackProgressJob.value?.cancel()
                                    playbackProgressJob.value = startPlaybackProgressUpdates(
                                        scope, player
                                    ) { position -> currentPlaybackPosition.longValue = position }
                                }
                            } else {
                                // This branch is reached after the stop button has released the
                                // player in playback mode, because that handler nulls mediaPlayer
                                // but leaves isPlaybackMode true.
                                isPlaying.value = true
                                Log.d(
                                    "VoiceCardView",
                                    "MediaPlayer was null, attempting to re-initialize for playback."
                                )
                            }
                        } else if (isRecording.value) {
                            // The flag is flipped first, and its new value decides whether to
                            // pause or resume, so each tap alternates between the two.
                            isRecordingPaused.value = !isRecordingPaused.value
                            if (isRecordingPaused.value) {
                                mediaRecorder.value?.pause()
                                audioRecord.value?.stop()
                                Log.d(
                                    "VoiceCardView",
                                    "Recording paused."
                                )
                            } else {
                                mediaRecorder.value?.resume()
                                audioRecord.value?.startRecording()
                                Log.d(
                                    "VoiceCardView",
                                    "Recording resumed."
                                )
                            }
                        } else if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            // The callback receives the new recorder, AudioRecord and file; its
                            // fourth argument is ignored.
                            startRecording(
                                context,
                                sampleRate,
                                channelConfig,
                                audioFormat,
                                bufferSize
                            ) { newMediaRecorder, newAudioRecord, newAudioFile, _ ->
                                mediaRecorder.value = newMediaRecorder
                                // Storing both recorders lets the pause, stop and reset handlers
                                // act on them later.
                                audioRecord.value = newAudioRecord
                                audioFileState.value = newAudioFile
                                isRecording.value = true
                                // The start time is stamped when the callback runs, not when the
                                // button was tapped.
                                recordingStartTime.longValue = System.currentTimeMillis()
                                // Clears samples and playback state left from an earlier take so
                                // the slider starts empty and in recording mode.
                                liveWaveformData.clear()
                                playbackProgress.floatValue = 0f
                                // Enabling reset and stop here is what makes those two buttons
                                // usable for this take.
                                enableResetButton.value = true
                                enableStopButton.value = true
                                isRecordingPaused.value = false
                                isPlaybackMode.value = false
                                playbackWaveform.value = emptyList()
                                Log.d(
                                    "VoiceCardView",
                                    "Recording started."
                                )
                            }
                        } else {
                            // Without the permission this tap only asks for it; no recorder is
                            // created on this path.
                            recordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        }
                    },
                    isPlaying = isPlaying.value || isRecording.value && !isRecordingPaused.value,
                    status = isUploading
                )
                // Stop is enabled by the start callback and disabled once a recording is stopped,
                // so it works for the recording and then for playback only if something re-enables
                // it.
                Close(
                    iconRes = R.drawable.ic_stop,
                    backgroundColor = if (enableStopButton.value) {
                        TellMeTheme.colors.bgPrimary200
                    } else {
                        TellMeTheme.colors.bgContainer3
                    },
                    iconColor = if (enableStopButton.value) {
                        TellMeTheme.colors.iconIconActiveButton
                    } else {
                        TellMeTheme.colors.bgContainer2
                    },
                    enabled = enableStopButton.value,
                    onClick = {
                        if (isRecording.value) {
                            // All state changes below run inside the callback, so they happen only
                            // when stopRecording hands back a file.
                            stopRecording(
                                mediaRecorder.value,
                                audioRecord.value,
                                audioFileState.value
                            ) { recordedFile: File ->
                                Log.d(
                                    "VoiceCardView",
                                    "Recording stopped. File: " + recordedFile.absolutePath
                                )
                                isRecording.value = false
                                isRecordingPaused.value = false
                                enableStopButton.value = false
                                audioFileState.value = recordedFile
                                playbackProgress.floatValue = 0f
                                // Playback mode is entered before the waveform is loaded; until
                                // the launched load finishes, the slider shows the empty list set
                                // at recording start.
                                isPlaybackMode.value = true
                                isPlaying.value = false
                                // Loading runs in the caller's scope, so composition and the click
                                // handler return without waiting for the file to be read.
                                scope.launch {
                                    loadPlaybackWaveformLogged(
                                        recordedFile,
                                        context,
                                        playbackWaveform,
                                        isPlaybackMode
                                    )
                                }
                                liveWaveformData.clear()
                                // The name and duration are captured after the state updates and
                                // passed to onAudioRecorded. Example: recordingDuration 42 becomes
                                // the string "42", passed as fileDurationMillis.
                                val tempFileName = recordedFile.name
                                val tempFileDuration = recordingDuration.value.toString()
                                onAudioRecorded.invoke(recordedFile, tempFileName, tempFileDuration)
                            }
                        } else if (isPlaybackMode.value) {
                            // Stopping playback releases the player instead of pausing it, and
                            // resets progress and position to 0 so the label and slider show the
                            // start of the file.
                            mediaPlayer.value?.stop()
                            mediaPlayer.value?.release()
                            mediaPlayer.value = null
                            isPlaying.value = false
                            playbackProgressJob.value?.cancel()
                            playbackProgressJob.value = null
                            playbackProgress.floatValue = 0f
                            currentPlaybackPosition.longValue = 0L
                            Log.d(
                                "VoiceCardView",
                                "Playback explicitly stopped by user."
                            )
                        }
                    }
                )
            }
        }
    }
}
