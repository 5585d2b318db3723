/*
 * Records a spoken answer as an AAC file in MP4 format in the cache directory and plays it back
 * inside a Compose card. While recording, a MediaRecorder writes the file and a parallel
 * AudioRecord on the microphone is polled to draw a live level bar and a timer. After recording,
 * MediaPlayer plays the file and Amplituda reduces it to a fixed number of waveform bars. All
 * state lives in remembered holders that the composable shares with VoiceCardViewContent. Three
 * LaunchedEffects react to changes in those holders: one for the external reset, one for the
 * recording loop with its three-minute cap, and one for the player's lifecycle. The order of calls
 * is startRecording, the polling loop, stopRecording, waveform extraction and then playback.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.component.formatTime
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLesson.common.data.UploadStatus
import com.linc.amplituda.Amplituda
import com.linc.amplituda.AmplitudaProgressListener
import com.linc.amplituda.ProgressOperation
import com.linc.amplituda.callback.AmplitudaErrorListener
import com.linc.amplituda.callback.AmplitudaSuccessListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs

/**
 * Top-level state, so one value exists per process and every card that reads it shares it. It
 * holds the playback fraction from 0 to 1 that is written by the progress loop and the player
 * callbacks.
 */
var playbackProgress = mutableFloatStateOf(0f)

/**
 * Polls the player on the main dispatcher and publishes progress until playback ends. The caller
 * keeps the returned Job so that it can cancel polling when it resets or tears down the player.
 */
internal fun startPlaybackProgressUpdates(
    scope: CoroutineScope,
    mediaPlayer: MediaPlayer,
    updateCurrentPlaybackPosition: (Long) -> Unit
): Job {
    return scope.launch(Dispatchers.Main) {
        // The loop ends as soon as the player is no longer playing, including on a pause, and then
        // falls through to the reset below.
        while (mediaPlayer.isPlaying) {
            val currentPos = mediaPlayer.currentPosition.toFloat()
            val totalDuration = mediaPlayer.duration.toFloat()

            // Guards against dividing by zero, or by the -1 that MediaPlayer reports when the
            // duration is unknown. Example: a position of 1500 ms in a 6000 ms clip gives 0.25.
            if (totalDuration > 0) {
                playbackProgress.floatValue = currentPos / totalDuration
            }

            // Update the state variable with the current raw MediaPlayer position
            updateCurrentPlaybackPosition(currentPos.toLong())

            // The 50 ms suspension is also where cancelling the returned Job takes effect.
            delay(50) // Update frequency
        }
        // Reset when playback finishes or is stopped externally
        playbackProgress.floatValue = 0f
        // Runs whenever the loop exits normally, so the bar and the position return to zero after
        // both completion and pause.
        updateCurrentPlaybackPosition(0L) // Ensure our position state resets too
    }
}

@Composable
fun VoiceCardView(
    topicTitle: String = "Speak about Social Media",
    modifier: Modifier = Modifier.fillMaxWidth(),
    onAudioRecorded: (
        file: File,
        name: String,
        seconds: String
    ) -> Unit,
    onReset: () -> Unit,
    status: UploadStatus = UploadStatus.Idle,
    // External trigger that stops playback and recording
    stopPlaybackAndRecordingTrigger: State<Boolean>
) {
    // The context is needed for the cache directory in startRecording and for Amplituda when the
    // waveform is loaded.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // -- Recording State Variables --
    // Each state is kept as a holder (xState) and read through a delegate (x): the card's body,
    // VoiceCardViewContent, takes the holders and writes them in place.
    val isRecordingState = remember { mutableStateOf(false) }
    // Starts false and becomes true only after VoiceCardViewContent has started both recorders.
    // The recording effect below is keyed on this value.
    var isRecording by isRecordingState
    val isRecordingPausedState = remember { mutableStateOf(false) }
    var isRecordingPaused by isRecordingPausedState
    // MediaRecorder writes the actual file. It must be passed to stopRecording so that it is
    // stopped and released.
    val audioRecorderState = remember { mutableStateOf<MediaRecorder?>(null) }
    var audioRecorder by audioRecorderState
    // AudioRecord is read only for levels. The recording loop refuses to run while this holder is
    // null.
    val audioRecordState = remember { mutableStateOf<AudioRecord?>(null) }
    var audioRecord by audioRecordState
    // The file of the last recording. The player effect plays it, and the external reset clears
    // it.
    val outputFileState = remember { mutableStateOf<File?>(null) }
    var outputFile by outputFileState

    // A value of 0 means that no start has been stored yet. The recording loop stores the
    // wall-clock start here and measures elapsed time from it.
    val recordingStartTimeState = remember { mutableLongStateOf(0L) }
    var recordingStartTime by recordingStartTimeState
    // Elapsed milliseconds since the stored start. They are compared against maxRecordingDuration
    // on every loop pass.
    val limitTimeRecordingState = remember { mutableLongStateOf(0L) }
    var limitTimeRecording by limitTimeRecordingState
    // Elapsed recording time in milliseconds, not seconds. It is reported to onAudioRecorded as a
    // string.
    val recordingDurationState = remember { mutableStateOf(0) }
    var recordingDuration by recordingDurationState
    val timerTextState = remember { mutableStateOf("00:00") } // For recording timer
    var timerText by timerTextState

    val totalPlaybackDurationState = remember { mutableStateOf("00:00") } // Duration reported by MediaPlayer
    var totalPlaybackDuration by totalPlaybackDurationState

    // These three values configure only the metering AudioRecord. MediaRecorder sets its own 44100
    // Hz AAC settings in startRecording.
    val sampleRate = 44100
    val channelConfig = AudioFormat.CHANNEL_IN_MONO
    val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    // The minimum buffer is given in bytes. With 16-bit PCM, each sample takes two bytes, which is
    // why the loop allocates bufferSize / 2 shorts.
    val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
    // 3 minutes is 180000 ms, the cap past which the loop stops recording on its own.
    val maxRecordingDuration = TimeUnit.MINUTES.toMillis(3) // 3 minutes

    // -- Playback State Variables --
    val isPlayingState = remember { mutableStateOf(false) }
    var isPlaying by isPlayingState
    val mediaPlayerState = remember { mutableStateOf<MediaPlayer?>(null) }
    var mediaPlayer by mediaPlayerState
    // Holds the Job returned by startPlaybackProgressUpdates, so that every path that stops the
    // player can also cancel polling.
    val playbackJobState = remember { mutableStateOf<Job?>(null) } // Playback progress update job
    var playbackJob by playbackJobState

    // -- Playback Progress Tracking Variables --
    val isPlaybackModeState = remember { mutableStateOf(false) }
    var isPlaybackMode by isPlaybackModeState
    val currentPlaybackPositionState = remember { mutableLongStateOf(0L) } // Tracks MediaPlayer's reported time in ms
    var currentPlaybackPosition by currentPlaybackPositionState
    // Set when the user pauses. Once the player is prepared, it is used to seek to this point and
    // is then cleared.
    val playbackPositionOnPauseState = remember { mutableLongStateOf(0L) } // Stores position when paused
    var playbackPositionOnPause by playbackPositionOnPauseState

    // -- Waveform Visualization --
    val liveWaveformData = remember { mutableStateListOf<Float>() } // For live microphone feedback
    val playbackWaveformState = remember { mutableStateOf(listOf<Float>()) } // For final loaded waveform
    var playbackWaveform by playbackWaveformState

    // -- Reset & Stop Button Enable States --
    val enableResetButtonState = remember { mutableStateOf(false) }
    var enableResetButton by enableResetButtonState
    val enableStopButtonState = remember { mutableStateOf(false) }
    var enableStopButton by enableStopButtonState

    // Permission launcher
    val audioPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            Log.d("VoiceCardView", "RECORD_AUDIO permission granted.")
        } else {
            Log.w("VoiceCardView", "RECORD_AUDIO permission denied.")
        }
    }

    // --- LaunchedEffect to react to external stop/reset trigger ---
    LaunchedEffect(stopPlaybackAndRecordingTrigger.value) {
        if (stopPlaybackAndRecordingTrigger.value==true) {
            Log.d("VoiceCardView", "External stop trigger received. Resetting all states.")
            if (isRecording) {
                // The callback is empty, so the stopped file is never handed to onAudioRecorded.
                stopRecording(
                    audioRecorder,
                    audioRecord,
                    outputFile
                ) { /* Recorded file is discarded on reset */ }
            }
            // Only a player that is currently playing is stopped here. A paused player is released
            // later by the player effect, because isPlaybackMode set to false below reaches its
            // else branch.
            if (isPlaying) {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
                isPlaying = false
                playbackJob?.cancel()
                playbackJob = null
            }
            isRecording = false
            isRecordingPaused = false
            isPlaybackMode = false
            playbackProgress.floatValue = 0f // Reset progress bar
            timerText = "00:00"
            currentPlaybackPosition = 0L // Reset our position state
            playbackPositionOnPause = 0L // Reset pause position state
            liveWaveformData.clear()
            playbackWaveform = emptyList()
            outputFile = null // Clear output file
            enableResetButton = false
            enableStopButton = false
            // Called after all local state is cleared, so the parent sees an idle card.
            onReset() // Notify parent to reset its state
        }
    }
    // --- End LaunchedEffect for external trigger ---

    // --- Recording Timer Flow (for live waveform and timer update) ---
    LaunchedEffect(isRecording, isRecordingPaused) {
        if (isRecording && !isRecordingPaused && audioRecord != null) {
            // Filled by each read with 16-bit samples. Its length in shorts equals half the
            // minimum buffer size in bytes.
            val dataBuffer = ShortArray(bufferSize / 2) // Re-initialize buffer for continuous recording

            // A stored non-zero start is kept, so a restarted loop measures elapsed time from the
            // stored value rather than from now.
            if (recordingStartTime == 0L || isRecordingPaused) { // Only set if starting fresh or resuming after pause
                recordingStartTime = System.currentTimeMillis()
            }

            var keepRecording = true
            while (keepRecording && isRecording && !isRecordingPaused) { // Check isRecordingPaused here too
                // Leaves the loop if the AudioRecord is no longer capturing, for example after
                // stopRecording has stopped it elsewhere.
                if (audioRecord?.recordingState != AudioRecord.RECORDSTATE_RECORDING) break

                // Calculate recording time based on actual elapsed time
                limitTimeRecording = System.currentTimeMillis() - recordingStartTime

                // Automatically stop recording after 3 minutes
                if (limitTimeRecording > maxRecordingDuration) {
                    // Automatic stop at the cap. It takes the same path as a finished recording:
                    // the card switches to playback mode and the parent is notified.
                    stopRecording(
                        audioRecorder,
                        audioRecord,
                        outputFile
                    ) {
                        // Clearing keepRecording ends the while loop through the continue below.
                        // This callback runs only when outputFile is non-null.
                        keepRecording = false
                        isRecording = false
                        isRecordingPaused = false
                        outputFile = it
                        playbackProgress.floatValue = 0f
                        isPlaybackMode = true
                        isPlaying =
                            false // Ensure playback is off, user will press play
                        // The waveform is decoded in a separate coroutine, because this loop's
                        // coroutine is cancelled once isRecording flips to false.
                        coroutineScope.launch {
                            try {
                                val waveform = getNormalizedAmplitudesInBackground(
                                    it,
                                    context,
                                    onProgress = {}
                                )
                                // If the card was reset while decoding ran, the result is dropped
                                // instead of bringing back a stale waveform.
                                if (isPlaybackMode) {
                                    playbackWaveform = waveform
                                }
                            } catch (e: Exception) {
                                Log.e("VoiceCardView", "Failed to load waveform: ${e.message}", e)
                            }
                        }
                        liveWaveformData.clear() // Clear live data once saved
                        // The duration passed here is the last elapsed value written by the loop,
                        // in milliseconds. Example: "180050".
                        onAudioRecorded(
                            it,
                            it.name,
                            recordingDuration.toString()
                        )
                    }
                    // Skips the read and returns to the loop test, which now fails because
                    // keepRecording is false.
                    continue
                }

                // Returns the number of shorts read, or a negative error code. A null recorder
                // counts as 0, and neither case updates the display.
                val read = audioRecord?.read(dataBuffer, 0, dataBuffer.size) ?: 0
                if (read > 0) {
                    var sum = 0f
                    for (i in 0 until read) {
                        // Converting to float before abs keeps -32768 from overflowing.
                        sum += abs(dataBuffer[i].toFloat()) // Use absolute value for amplitude
                    }
                    val avgAmplitude = if (read > 0) sum / read else 0f

                    // Normalize the amplitude value to a range suitable for visualization
                    val normalizedAmp = (avgAmplitude / 5000f).coerceIn(0f, 1f) // Scale for display

                    liveWaveformData.add(normalizedAmp) // Add normalized amplitude to live waveform
                    // Calculate total elapsed time for display
                    val timePassed = System.currentTimeMillis() - recordingStartTime
                    timerText = formatTime(timePassed)
                    recordingDuration = timePassed.toInt() // Update duration in milliseconds

                    // Drops the oldest value so that at most 50 bars are drawn. With the 100 ms
                    // delay plus read time, that covers a few seconds.
                    if (liveWaveformData.size > 50) {
                        liveWaveformData.removeAt(0)
                    }
                }
                // Paces the loop at about ten updates per second. It is also the point where the
                // loop is cancelled when its keys change.
                delay(100)
            }
        }
    }

    // --- MediaPlayer Logic ---
    LaunchedEffect(isPlaying, outputFile, isPlaybackMode) {
        if (isPlaybackMode && outputFile != null) {
            if (isPlaying) {
                // When a player already exists, this branch creates nothing. It neither starts nor
                // seeks the existing player.
                if (mediaPlayer == null) { // Create and setup MediaPlayer only once per file
                    mediaPlayer = MediaPlayer().apply {
                        try {
                            // Can throw IOException, which the catch below turns into leaving
                            // playback mode.
                            setDataSource(outputFile?.absolutePath)
                            setOnPreparedListener { mp ->
                                totalPlaybackDuration = formatTime(mp.duration.toLong())
                                // Restores the paused position before starting. Clearing it
                                // afterwards keeps a later fresh start from seeking again.
                                if (playbackPositionOnPause > 0) { // If we're resuming from a paused state
                                    mp.seekTo(playbackPositionOnPause.toInt())
                                    playbackPositionOnPause =
                                        0L // Clear pause position as we are resuming
                                }
                                mp.start()
                                // Polling starts only after start(), because the loop exits at
                                // once while isPlaying is still false.
                                playbackJob = startPlaybackProgressUpdates(
                                    coroutineScope,
                                    mp
                                ) { currentPos ->
                                    currentPlaybackPosition = currentPos // Update our custom position state
                                }
                                Log.d("VoiceCardView", "Playback started/resumed.")
                            }
                            // The player is kept and rewound to 0 rather than released, so the
                            // next play starts from the beginning.
                            setOnCompletionListener { mp ->
                                Log.d(
                                    "VoiceCardView",
                                    "Playback completed. Resetting position and states."
                                )
                                isPlaying = false
                                mp.seekTo(0) // Reset MediaPlayer internal position to 0
                                playbackProgress.floatValue = 0f // Reset UI slider
                                currentPlaybackPosition = 0L // Reset our position state
                                playbackJob?.cancel()
                                playbackJob = null
                            }
                            // Returning true marks the error as handled, so the completion
                            // listener is not also called. The player is released and playback
                            // mode is left.
                            setOnErrorListener { mp, what, extra ->
                                Log.e("VoiceCardView", "MediaPlayer Error: What=$what, Extra=$extra")
                                mp.release()
                                mediaPlayer = null
                                isPlaying = false
                                isPlaybackMode = false
                                playbackProgress.floatValue = 0f
                                currentPlaybackPosition = 0L
                                playbackJob?.cancel()
                                playbackJob = null
                                true // Indicate that we've handled the error
                            }
                            // Starts preparing the player; playback begins in the prepared
                            // listener above, not here.
                            prepareAsync() // Prepare asynchronously to avoid blocking UI
                            Log.d(
                                "VoiceCardView",
                                "MediaPlayer preparing async..."
                            )
                        } catch (e: IOException) {
                            Log.e(
                                "VoiceCardView",
                                "IOException during MediaPlayer setup: ${e.message}",
                                e
                            )
                            mediaPlayer = null
                            isPlaying = false
                            isPlaybackMode = false
                        }
                    }
                }
            }
        } else if (mediaPlayer != null && !isPlaying) {
            // Stop playback and release MediaPlayer resources if not in playback mode
            mediaPlayer?.release()
            mediaPlayer = null
            playbackJob?.cancel()
            playbackJob = null
        }
    }

    // --- UI Layout ---
    Card(
        modifier = modifier
            .padding(top = TellMeTheme.spacing.space8),
        shape = TellMeTheme.shapes.r32,
        colors = CardDefaults.cardColors(containerColor = TellMeTheme.colors.bgContainer),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The card's body: title, waveform, time readout and the reset, record/play and stop
        // controls. It reads and writes the states above; recording start, pause, resume and stop
        // and the play/pause taps are handled there, while the effects above drive the timer and
        // the player.
        with(
            VoiceCardViewContent(
                title = topicTitle,
                maxRecordingDurationMillis = maxRecordingDuration,
                scope = coroutineScope,
                liveWaveformData = liveWaveformData,
                isPlaybackMode = isPlaybackModeState,
                playbackWaveform = playbackWaveformState,
                mediaPlayer = mediaPlayerState,
                currentPlaybackPosition = currentPlaybackPositionState,
                isPlaying = isPlayingState,
                playbackProgressJob = playbackJobState,
                playbackPositionOnPause = playbackPositionOnPauseState,
                recordingDuration = recordingDurationState,
                limitTimeRecording = limitTimeRecordingState,
                onReset = onReset,
                audioFileState = outputFileState,
                context = context,
                bufferSize = bufferSize,
                recordPermissionLauncher = audioPermissionLauncher,
                isUploading = status,
                onAudioRecorded = onAudioRecorded,
                enableResetButton = enableResetButtonState,
                isRecording = isRecordingState,
                mediaRecorder = audioRecorderState,
                audioRecord = audioRecordState,
                isRecordingPaused = isRecordingPausedState,
                recordingDurationDisplay = timerTextState,
                playbackTotalDurationDisplay = totalPlaybackDurationState,
                enableStopButton = enableStopButtonState,
                sampleRate = sampleRate,
                channelConfig = channelConfig,
                audioFormat = audioFormat,
                recordingStartTime = recordingStartTimeState
            )
        ) { Content() }
    }
}


// Extracts normalized amplitudes from the audio file on the IO dispatcher
suspend fun getNormalizedAmplitudesInBackground(
    audioFile: File,
    context: Context,
    onProgress: (Float) -> Unit,
    targetWaveCount: Int = 50
): List<Float> = withContext(Dispatchers.IO) {
    // Used only to log how long extraction took.
    val startTime =
        System.currentTimeMillis()
    val amplituda = Amplituda(context)
    // Bridges Amplituda's callbacks into a suspend call that returns the bar values or throws.
    suspendCancellableCoroutine { continuation ->
        val progressListener = object : AmplitudaProgressListener() {
            override fun onProgress(operation: ProgressOperation, progress: Int) {
                // Converts percent to a fraction. Example: 45 becomes 0.45.
                onProgress.invoke(progress / 100f)
            }
        }
        // Both checks fail fast before decoding, resuming with FileNotFoundException or
        // IOException respectively.
        if (!audioFile.exists()) {
            val error =
                "Audio file does not exist: ${audioFile.absolutePath}"
            Log.e("AmplitudaPerf", error)
            continuation.resumeWithException(FileNotFoundException(error))
            return@suspendCancellableCoroutine
        }
        if (!audioFile.isFile) {
            val error =
                "Path provided is not a file: ${audioFile.absolutePath}"
            Log.e("AmplitudaPerf", error)
            continuation.resumeWithException(IOException(error))
            return@suspendCancellableCoroutine
        }

        // Decode the audio file and reduce it to the requested number of waves
        amplituda.processAudio(
            audioFile,
            progressListener
        )
            .get(
                AmplitudaSuccessListener<File> { result ->
                    val amplitudes = result.amplitudesAsList()
                    // The maximum is never below 1, so a silent file divides by 1 and yields zeros
                    // instead of dividing by zero.
                    val maxAmplitude = (amplitudes.maxOrNull() ?: 0).coerceAtLeast(1).toFloat()
                    // The chunk size is at least 1 and rounds up. Example: 1234 amplitudes with 50
                    // waves gives chunks of 25, which makes 50 chunks. With only 30 amplitudes the
                    // chunk size is 1, so 30 bars are returned, fewer than the target.
                    val chunkSize = ((amplitudes.size + targetWaveCount.coerceAtLeast(1) - 1) / targetWaveCount.coerceAtLeast(1)).coerceAtLeast(1)
                    // take caps the bar count at the target even if chunking produces more chunks.
                    val normalized = amplitudes.chunked(chunkSize)
                        .take(targetWaveCount)
                        .map { chunk -> chunk.average().toFloat() / maxAmplitude }
                    Log.d(
                        "AmplitudaPerf",
                        "Amplitudes extracted in ${System.currentTimeMillis() - startTime} ms"
                    )
                    // A cancelled continuation is no longer active, so a late result is dropped
                    // instead of resuming it.
                    if (continuation.isActive) {
                        continuation.resume(normalized)
                    }
                },
                AmplitudaErrorListener { exception ->
                    Log.e(
                        "AmplitudaPerf",
                        "Failed to process ${audioFile.absolutePath} after ${System.currentTimeMillis() - startTime} ms",
                        exception
                    )
                    if (continuation.isActive) {
                        continuation.resumeWithException(exception)
                    }
                }
            )
        // Only logs. Cancellation does not stop Amplituda's processing.
        continuation.invokeOnCancellation {
            Log.d("AmplitudaPerf", "Processing cancelled for ${audioFile.absolutePath}")
        }
    }
}

// Recording Logic
internal fun startRecording(
    context: Context,
    sampleRate: Int,
    channelConfig: Int,
    audioFormat: Int,
    bufferSize: Int,
    onStart: (
        MediaRecorder,
        AudioRecord,
        file: File,
        name: String
    ) -> Unit
) {
    // The name has one-second resolution. Two recordings started within the same second use the
    // same path, and the later one overwrites the earlier.
    val timeStamp =
        SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())
    val file =
        File(context.cacheDir, "audio_$timeStamp.mp4")

    // The setter order follows MediaRecorder's state machine: the source, then the output format,
    // then the file and the encoder, all before prepare.
    val recorder = MediaRecorder().apply {
        setAudioSource(MediaRecorder.AudioSource.MIC)
        setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        setOutputFile(file.absolutePath)
        setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        setAudioSamplingRate(44100)
        setAudioEncodingBitRate(96000)
    }

    // If prepare or start fails, the recorder is released and the function returns without calling
    // onStart.
    try {
        recorder.prepare()
        recorder.start()
        Log.d("Recording", "MediaRecorder started.")
    } catch (e: Exception) {
        Log.e(
            "Recording",
            "Error preparing/starting MediaRecorder: ${e.message}",
            e
        )
        recorder.release()
        return
    }

    // This second microphone client exists only to supply levels to the recording loop. It does
    // not write to the file.
    val record = AudioRecord(
        MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
        audioFormat, bufferSize
    )

    try {
        record.startRecording()
        Log.d("Recording", "AudioRecord started.")
        onStart.invoke(
            recorder,
            record,
            file,
            "audio_$timeStamp.mp4"
        )
    } catch (e: Exception) {
        Log.e(
            "Recording",
            "Error starting AudioRecord: ${e.message}",
            e
        )
        recorder.release() // Release MediaRecorder if AudioRecord fails
        record.release()
    }
}

/**
 * Stops and releases each recorder that is given, then passes the file to onStop. Either recorder
 * may be null.
 */
internal fun stopRecording(
    mediaRecorder: MediaRecorder?,
    audioRecord: AudioRecord?,
    audioFile: File?,
    onStop: (file: File) -> Unit
) {
    mediaRecorder?.apply {
        try {
            // stop() can throw, for example when no data was captured yet. The catch still
            // releases the recorder.
            stop()
            release()
            Log.d("Recording", "MediaRecorder stopped and released.")
        } catch (e: Exception) {
            Log.e(
                "Recording",
                "Error stopping/releasing MediaRecorder: ${e.message}",
                e
            )
            release()
        }
    }

    audioRecord?.apply {
        try {
            // Each recorder is handled in its own try, so a failure stopping MediaRecorder does
            // not prevent the AudioRecord from being released.
            stop()
            release()
            Log.d("Recording", "AudioRecord stopped and released.")
        } catch (e: Exception) {
            Log.e(
                "Recording",
                "Error stopping/releasing AudioRecord: ${e.message}",
                e
            )
            release()
        }
    }
    // onStop runs even when stopping failed, as long as a file was given. With a null file, only a
    // warning is logged.
    if (audioFile != null) onStop(audioFile) else
        Log.w("Recording", "Audio file was null when stopping recording.")
}
