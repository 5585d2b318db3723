/*
 * Shows one audio clip as a row with a play/pause control, a waveform scrubber and a "current /
 * total" time label, all driven from Compose state around an Android MediaPlayer. The player is
 * built in a LaunchedEffect keyed on triggerMediaPlayerInit. The stop trigger, the tap handler and
 * the permission callback flip that key between an empty string and audioUri to force a full
 * rebuild. Preparation is asynchronous, so a spinner replaces the button until the prepared
 * listener sets isReadyToPlay. While audio plays, startProgressUpdatesNew polls the player every
 * 50 ms and copies its position into the progress and time states that the slider and label read.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.formatTime
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickable
import unnamed.WaveformSlider
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every player state lives in remembered Compose state, so the listeners and coroutines below
 * write the same values that drive recomposition. stopPlaybackAndRecordingTrigger is read through
 * State so that each change restarts the stop effect.
 */
@Composable
fun RowAudioWidget(
    audioUri: String,
    stopPlaybackAndRecordingTrigger: State<Boolean>) {

    val context = LocalContext.current

    // Holds the active player; it is null before initialization, after a stop or error, and after
    // disposal. Each reader uses a safe call, so every action on a null player does nothing.
    var mediaPlayer: MediaPlayer? by remember { mutableStateOf(null) }
    var isPlaying by remember { mutableStateOf(false) }
    // isReadyToPlay is keyed on audioUri, so a new clip starts unready. isPlaying and isLoading
    // are not keyed and keep their values until the init effect resets them.
    var isReadyToPlay by remember(audioUri) { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(true) }

    // A snapshot list, so clear() and addAll() in the init effect recompose WaveformSlider without
    // a new list being assigned.
    val playbackWaveform = remember { mutableStateListOf<Float>() }
    var playbackDuration by remember { mutableStateOf("00:00") }
    val coroutineScope = rememberCoroutineScope()
    var currentPlaybackTimeString by remember { mutableStateOf("00:00") }
    // Handle to the polling coroutine. Every path that pauses, stops, errors or restarts cancels
    // it first, so at most one poller writes the progress states.
    var progressUpdateJob: Job? by remember { mutableStateOf(null) }
    // Key of the init effect. It starts equal to audioUri, so the effect runs on first composition
    // and again whenever audioUri changes, because remember(audioUri) recreates it.
    var triggerMediaPlayerInit by remember(audioUri) { mutableStateOf(audioUri) }
    var currentPlaybackPosition by remember { mutableLongStateOf(0L) }
    var playbackProgress by remember { mutableFloatStateOf(0f) }

    //permission combain

    val recordPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            // Granted or refused, the answer acts like the tap that asked for it (playing needs no
            // microphone). It starts a prepared, idle player, or re-runs initialization when no
            // player is ready and nothing is loading.
            if (isReadyToPlay && !isPlaying) {
                mediaPlayer?.start()
                isPlaying = true
                // Same 50 ms poller as the tap handler. Position 15000 ms of 60000 ms gives
                // progress 0.25 and the time string formatTime(15000).
                progressUpdateJob = startProgressUpdatesNew(coroutineScope, mediaPlayer, 50) {
                    currentPlaybackPosition = mediaPlayer?.currentPosition?.toLong() ?: 0L
                    currentPlaybackTimeString = formatTime(currentPlaybackPosition)
                    playbackProgress =
                        mediaPlayer?.currentPosition?.toFloat()?.div((mediaPlayer?.duration
                            ?: 1).toFloat()) ?: 0f
                }
            } else if (!isReadyToPlay && !isLoading && audioUri.isNotEmpty()) {
                // Flipping between "" and audioUri always produces a different key, even when the
                // last flip left it at "", so the init effect is guaranteed to re-run.
                triggerMediaPlayerInit = if (triggerMediaPlayerInit == audioUri) "" else audioUri
            }
        }

    //Stop Playback

    LaunchedEffect(stopPlaybackAndRecordingTrigger.value) {
        // The effect restarts on every change of the trigger, but only a true value acts.
        // Switching back to false does nothing.
        if (stopPlaybackAndRecordingTrigger.value) {
            Log.d("AudioWidget", "Stop playback trigger received. Stopping.")
            // The player is stopped and released before its reference is cleared, so nothing keeps
            // playing once the state reads as stopped.
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            isPlaying = false
            isReadyToPlay = false
            playbackProgress = 0f
            currentPlaybackPosition = 0L
            currentPlaybackTimeString = "00:00"
            progressUpdateJob?.cancel()
            progressUpdateJob = null
            triggerMediaPlayerInit = if (triggerMediaPlayerInit == audioUri) "" else audioUri // Change the key so the init effect runs again
        }
    }


    // Runs on first composition, on each key flip and on audioUri changes. A new key cancels a run
    // that has not finished yet.
    LaunchedEffect(triggerMediaPlayerInit) {
        Log.d(
            "AudioWidget",
            "Initializing MediaPlayer for audioUri: $audioUri (Trigger: $triggerMediaPlayerInit)"
        )
        // With no source there is nothing to prepare. Clearing isLoading swaps the spinner for the
        // button, and taps then fall to the logging branch.
        if (audioUri.isEmpty()) {
            isLoading = false
            Log.w("AudioWidget", "audioUri is empty. Cannot initialize MediaPlayer.")
            return@LaunchedEffect
        }
        // Ensure we don't re-initialize if already ready
        if (mediaPlayer == null || !isReadyToPlay) {
            // Release existing player if any
            mediaPlayer?.release()
            // The old player is dropped and every playback state is zeroed before rebuilding, so
            // the UI never shows a position from the previous clip.
            mediaPlayer = null
            // Reset all playback states
            progressUpdateJob?.cancel()
            progressUpdateJob = null
            isPlaying = false
            isReadyToPlay = false
            isLoading = true
            playbackProgress = 0f
            currentPlaybackPosition = 0L
            currentPlaybackTimeString = "00:00"
            // The waveform is cleared before the new amplitudes arrive, so a failed load leaves
            // the slider empty instead of showing the old clip.
            playbackWaveform.clear()


            // The callback passed here is empty; only the returned list is used.
            val normalizedAmplitudesFilePath =
                getNormalizedAmplitudesInBackground(audioUri, context) {
                }
            // An empty amplitude list shows the error toast, but player setup still continues, so
            // the clip may still play with an empty waveform.
            if (normalizedAmplitudesFilePath.isEmpty()) {
                Toast.makeText(context, getString(R.string.audio_file_error), Toast.LENGTH_SHORT)
                    .show()
            } else playbackWaveform.addAll(normalizedAmplitudesFilePath)

            // Listeners are attached before prepareAsync so that the prepared, error and
            // completion callbacks are all in place when preparation finishes.
            val newMediaPlayer = MediaPlayer().apply {
                try {
                    setDataSource(audioUri)
                    setOnPreparedListener {
                        // Runs when asynchronous preparation finishes. Only here do isReadyToPlay
                        // turn true and isLoading turn false, and the total duration is formatted
                        // from the player.
                        isReadyToPlay = true
                        isLoading = false
                        playbackDuration = formatTime(duration.toLong())
                        Log.d(
                            "AudioWidget",
                            "MediaPlayer prepared. Duration: $playbackDuration"
                        )
                    }
                    // On reaching the end, the player is rewound and the UI reset to zero. The
                    // player is kept prepared, so the next tap, or a seek through onValueChange or
                    // onDragEnd, restarts it without rebuilding.
                    setOnCompletionListener { mp ->
                        Log.d(
                            "AudioWidget",
                            "Playback completed. Resetting position and states."
                        )
                        isPlaying = false
                        mp.seekTo(0) // Ensure player resets to the beginning
                        playbackProgress = 0f // For `playbackProgress`
                        currentPlaybackPosition = 0L // For `currentTimeString` time-based tracking
                        currentPlaybackTimeString = "00:00" // For display

                        progressUpdateJob?.cancel() // Stop the progress updater
                        progressUpdateJob = null

                        // You might also want to reset the UI state here if needed,
                        // but for continuous playback, the button state needs to be managed carefully.
                        isLoading = false // Ensure this is false if completed
                    }
                    // Releases the failed player and resets every state. With isReadyToPlay and
                    // isLoading both false, the next tap takes the re-initialization branch of the
                    // tap handler.
                    setOnErrorListener { mp, what, extra ->
                        Log.e("AudioWidget", "MediaPlayer Error: What=$what, Extra=$extra")
                        mp.release() // Release the problematic player
                        mediaPlayer = null
                        isPlaying = false
                        isReadyToPlay = false
                        isLoading = false
                        playbackProgress = 0f
                        currentPlaybackPosition = 0L
                        currentPlaybackTimeString = "00:00"
                        progressUpdateJob?.cancel()
                        progressUpdateJob = null
                        triggerMediaPlayerInit = "" // Clear trigger to allow re-initialization attempt
                        triggerMediaPlayerInit = audioUri // A play tap retries
                        true // Error handled
                    }
                    // Returns at once. Readiness arrives later through the prepared or error
                    // listener, which is why isLoading stays true until then.
                    prepareAsync() // Prepare in background
                } catch (e: IOException) {
                    Log.e(
                        "AudioWidget",
                        "IOException during MediaPlayer setup: ${e.message}",
                        e
                    )
                    // A bad data source or a wrong-state call releases this half-built player and
                    // leaves the effect early. mediaPlayer stays null and the button shows, so a
                    // later tap can retry.
                    isLoading = false
                    isReadyToPlay = false
                    release()
                    mediaPlayer = null
                    return@LaunchedEffect
                } catch (e: IllegalStateException) {
                    Log.e(
                        "AudioWidget",
                        "IllegalStateException during MediaPlayer setup: ${e.message}",
                        e
                    )
                    isLoading = false
                    isReadyToPlay = false
                    release()
                    mediaPlayer = null
                    return@LaunchedEffect
                }
            }
            // The player is published only after setup succeeded. The catch blocks return before
            // this line, so a failed player is never stored.
            mediaPlayer = newMediaPlayer
        } else {
            // Reached when the key flipped but a prepared player already exists. Nothing is
            // rebuilt; only the spinner is cleared.
            isLoading = false // Already prepared
        }
    }

    // Keyed on Unit, so it is disposed only when the widget leaves composition. The delegated read
    // then sees the current player, not the one from the first composition.
    DisposableEffect(Unit) {
        onDispose {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    // One shape feeds background, clip and border, so the fill, the clipped content and the
    // outline line up.
    val customShape = TellMeTheme.shapes.r12

    // Forces left-to-right layout and Nunito typography for the row, so the button stays at the
    // start and the time label at the end under any locale.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        LocalTellMeTypo provides NunitoTypo
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    color = TellMeTheme.colors.bgIcon,
                    shape = customShape
                )
                .clip(customShape)
                .border(
                    width = 0.5.dp,
                    color = TellMeTheme.colors.bgDisableOnStatusColors.copy(alpha = 0.15f),
                    shape = customShape
                ).padding(horizontal = TellMeTheme.spacing.space16, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The icon follows isPlaying, so it flips as soon as a tap, a seek restart or the
            // completion listener changes that flag.
            val iconPlayPause =
                if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play

            // The spinner fully replaces the button, so taps cannot reach the player while it is
            // preparing.
            if (isLoading) {
                // Show loading indicator while media player is preparing
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = TellMeTheme.spacing.space16),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        color = TellMeTheme.colors.bgPrimary,
                        strokeWidth = 3.dp
                    )
                }
            } else {
                // Show play/pause button when ready
                CustomImage(
                    modifier = Modifier
                        .size(27.dp)
                        .noRippleClickable {
                            // Permission check before performing record actions
                            val hasPermission = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

                            // Without RECORD_AUDIO the tap only requests it, and the launcher
                            // callback then does the play or re-init step. With the permission
                            // already granted, the tap acts at once.
                            if (hasPermission) {
                                // Branch order matters: pause wins over everything, then
                                // re-initialization, then start. The final else is reached only
                                // when the player is unready and audioUri is empty.
                                when {
                                    isPlaying -> {
                                        mediaPlayer?.pause()
                                        isPlaying = false
                                        progressUpdateJob?.cancel()
                                        progressUpdateJob = null
                                        Log.d("AudioWidget", "Playback paused by user.")
                                    }
                                    // An unready player with a source means setup failed or was
                                    // stopped, so flipping the key rebuilds it. The spinner then
                                    // shows until prepared.
                                    !isReadyToPlay && audioUri.isNotEmpty() -> {
                                        triggerMediaPlayerInit = if (triggerMediaPlayerInit == audioUri) "" else audioUri
                                        Log.d("AudioWidget", "Player not ready. Triggering MediaPlayer initialization.")
                                    }
                                    isReadyToPlay -> {
                                        mediaPlayer?.start()
                                        isPlaying = true
                                        // The returned Job replaces the handle, and the pause
                                        // branch cancels it later. A null player yields a null job
                                        // and no polling.
                                        progressUpdateJob = startProgressUpdatesNew(coroutineScope, mediaPlayer, 50) {
                                            currentPlaybackPosition = mediaPlayer?.currentPosition?.toLong() ?: 0L
                                            currentPlaybackTimeString = formatTime(currentPlaybackPosition)
                                            playbackProgress = mediaPlayer?.currentPosition?.toFloat()?.div((mediaPlayer?.duration ?: 1).toFloat()) ?: 0f
                                        }
                                        Log.d("AudioWidget", "Playback started/resumed.")
                                    }
                                    else -> {
                                        // Only an empty audioUri gets here, and the init effect
                                        // never builds a player for it.
                                        Log.w("AudioWidget", "MediaPlayer not ready to play yet. Loading: $isLoading, Ready: $isReadyToPlay")
                                    }
                                }
                            } else {
                                // Request permission only if not granted
                                recordPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                            }
                        },
                    resId = iconPlayPause,
                    tint = TellMeTheme.colors.bgPrimary
                )
            }

            Spacer(Modifier.width(20.dp))

            // The waveform fills the space between the two spacers. progress is a fraction of the
            // duration, and its three callbacks convert that fraction to milliseconds.
            WaveformSlider(
                modifier = Modifier.weight(1f).height(35.dp).padding(horizontal = TellMeTheme.spacing.space16, vertical = 0.dp),
                waveformData = playbackWaveform,
                progress = playbackProgress,
                onDragStart = {},
                onDrag = {
                    // Here, you might update UI immediately (e.g., current time display)
                    // but not necessarily seek the media player until drag ends for performance.
                    // Or, for very responsive scrubbing, you could seek directly here,
                    // but consider the performance impact.
                    mediaPlayer?.let { player ->
                        val seekToMs = (player.duration * it).toInt()
                        // While dragging, only the displayed time and progress move. The player
                        // itself is seeked in onDragEnd or onValueChange.
                        currentPlaybackPosition=seekToMs.toLong()
                        // A fraction of 0.5 on a 60000 ms clip gives 30000 ms and
                        // formatTime(30000). Only the display moves; the player is not seeked
                        // here.
                        currentPlaybackTimeString = formatTime(seekToMs.toLong())
                        playbackProgress = it // Update UI progress immediately
                    }
                },
                enabled = true,
                passedColor = TellMeTheme.colors.bgPrimary,
                onDragEnd = { finalProgress ->
                    mediaPlayer?.let { player ->
                        if (isReadyToPlay && !isLoading) { // Ensure player is ready
                            // Same conversion as onDrag, but applied to the player. A final
                            // fraction of 0.25 on 60000 ms seeks to 15000.
                            val seekToMs = (player.duration * finalProgress).toInt()
                            player.seekTo(seekToMs)
                            currentPlaybackPosition = seekToMs.toLong()
                            currentPlaybackTimeString = formatTime(seekToMs.toLong())
                            playbackProgress = finalProgress

                            // If playlist was stopped (e.g., by reaching end), restart playback
                            if (!player.isPlaying) {
                                // A player stopped after completion or paused by the user is
                                // started again, so ending a drag always resumes playback.
                                player.start()
                                isPlaying = true
                                progressUpdateJob?.cancel() // Cancel any old job
                                // The old poller is cancelled first, so two loops never write the
                                // progress at once.
                                progressUpdateJob =
                                    startProgressUpdatesNew(coroutineScope, player, 50) {
                                        currentPlaybackPosition = player.currentPosition.toLong()
                                        currentPlaybackTimeString =
                                            formatTime(currentPlaybackPosition)
                                        playbackProgress =
                                            player.currentPosition.toFloat() / player.duration
                                    }
                            }
                            Log.d(
                                "AudioWidget",
                                "Drag stopped, seeked to: $seekToMs ms (Progress: $finalProgress)"
                            )
                        }
                    }
                },
                onValueChange = { seekToProgress ->
                    mediaPlayer?.let { player ->
                        if (isReadyToPlay && !isLoading) { // Ensure player is ready
                            // A tap on the waveform seeks the same way as a drag end. It is
                            // ignored, with a warning, while the player is missing, unready or
                            // loading.
                            val seekToMs = (player.duration * seekToProgress).toInt()
                            player.seekTo(seekToMs)
                            currentPlaybackPosition = seekToMs.toLong()
                            currentPlaybackTimeString = formatTime(seekToMs.toLong())
                            playbackProgress = seekToProgress

                            // If playlist was paused by seeking to 0 on completion, start it again
                            if (!player.isPlaying) { // Check player's internal state directly
                                // As with a drag end, seeking a paused or completed player
                                // restarts playback and the poller.
                                player.start()
                                isPlaying = true // Update UI state
                                progressUpdateJob?.cancel() // Cancel any old job
                                progressUpdateJob =
                                    startProgressUpdatesNew(coroutineScope, player, 50) {
                                        currentPlaybackPosition = player.currentPosition.toLong()
                                        currentPlaybackTimeString =
                                            formatTime(currentPlaybackPosition)
                                        playbackProgress =
                                            player.currentPosition.toFloat() / player.duration
                                    }
                            }
                            Log.d(
                                "AudioWidget",
                                "Seeked to: $seekToMs ms (Progress: $seekToProgress)"
                            )
                        } else {
                            Log.w(
                                "AudioWidget",
                                "Cannot seek, player not ready or loading. Ready: $isReadyToPlay, Loading: $isLoading"
                            )
                        }
                    }
                },

                )

            Spacer(modifier = Modifier.width(20.dp))

            // The English locale keeps the separator and formatting the same on every device
            // locale. Before preparation the label reads "00:00 / 00:00".
            TextTellMe(
                text = String.format(Locale.ENGLISH, "%s / %s", currentPlaybackTimeString, playbackDuration),
                style = TellMeTheme.typography.label3,
                color = TellMeTheme.colors.textSubtitle2,
                textAlign = TextAlign.Center,
            )

        }
    }
}

/**
 * Polls while the given player reports that it is playing. It returns the Job so that callers can
 * cancel it, or null when there is no player.
 */
private fun startProgressUpdatesNew(
    coroutineScope: CoroutineScope,
    mediaPlayer: MediaPlayer?,
    delayMillis: Long,
    updateUi: () -> Unit
): Job? {
    // A null player yields no coroutine. Callers store the null, so their later cancel calls do
    // nothing.
    if (mediaPlayer == null) return null
    // The coroutine runs in the composable's scope, so it is cancelled when the widget leaves
    // composition, even if no caller cancels it.
    return coroutineScope.launch {
        // The loop checks the player itself, not the UI flag, so it ends on its own after a pause,
        // stop or completion, at most 50 ms late.
        while (mediaPlayer.isPlaying) {
            updateUi()
            delay(delayMillis)
        }
        // One last update after the loop stops, so the shown position matches where the player
        // actually halted.
        updateUi()
    }
}
