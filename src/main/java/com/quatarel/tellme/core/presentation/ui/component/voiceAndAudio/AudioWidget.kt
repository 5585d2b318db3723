/*
 * Two composables each play one audio file through a MediaPlayer and show its waveform as a
 * seekable slider with a play/pause button. AudioWidget uses a rounded container and shows
 * "current / total" time. AudioWidgetQuiz uses a plainer layout whose colours follow the playing
 * state. In both, a LaunchedEffect keyed on a trigger and a counter releases any old player,
 * builds the bars with getNormalizedAmplitudesInBackground, then prepares a new player
 * asynchronously; its listeners move shared flags between loading, ready, playing and reset.
 * Start, drag and tap handlers launch a startProgressUpdatesNew job that copies position into
 * state about every 50 ms, while a stop trigger and ReleasePlayerOnDispose tear the player down.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.WaveButton
import com.quatarel.tellme.core.presentation.ui.component.formatTime
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.linc.amplituda.Amplituda
import com.linc.amplituda.AmplitudaProgressListener
import com.linc.amplituda.ProgressOperation
import com.linc.amplituda.callback.AmplitudaErrorListener
import com.linc.amplituda.callback.AmplitudaSuccessListener
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.WaveformSlider

/**
 * All player state lives in remembered MutableState holders that the init effect, the MediaPlayer
 * listeners, the slider callbacks and the play button read and write. The UI recomposes from these
 * holders, so each handler updates the flags, position, time string and progress together.
 * audioUri is read whenever a handler runs, but the init effect is keyed only on its own trigger
 * state and counter.
 */
@Composable
fun AudioWidget(
    audioUri: String,
    stopPlaybackAndRecordingTrigger: State<Boolean>,
) {
    // Null until the init effect finishes setup, and again after an error, a stop trigger or
    // disposal. Every handler reads it through .value at call time, so it is set to null right
    // after each release().
    val mediaPlayer = remember { mutableStateOf<MediaPlayer?>(null) }
    val isPlaying = remember { mutableStateOf(false) }
    // Starts true so the spinner shows from the first frame. It goes false on an empty URI, on
    // prepare, on completion, on error or on a setup exception. While it is true the play button
    // is not composed at all.
    val isLoading = remember { mutableStateOf(true) } 
    // Set true only by the prepared listener. Start, seek and the init effect's early return all
    // depend on it, so playback cannot begin before prepareAsync has finished.
    val isReadyToPlay = remember { mutableStateOf(false) } 
    // A snapshot list passed straight to the slider, so clear() and addAll() in the init effect
    // redraw the waveform without creating a new list. It stays empty, and no bars are drawn, when
    // the amplitude read fails.
    val playbackWaveform = remember { mutableStateListOf<Float>() }
    val playbackDuration = remember { mutableStateOf("00:00") }
    // Milliseconds. Written by the polling job, the drag callbacks and every reset, and formatted
    // into currentPlaybackTimeString alongside each write.
    val currentPlaybackPosition = remember { mutableLongStateOf(0L) }
    // At most one polling job is kept here. A pause, completion, error or stop cancels it and
    // stores null, so a later start can launch a fresh one.
    val progressUpdateJob = remember { mutableStateOf<Job?>(null) }
    // Scope for the polling jobs. It lives as long as this composable, so any job still running is
    // cancelled when the widget leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val currentPlaybackTimeString = remember { mutableStateOf("00:00") }
    // Fraction of the clip played, from 0 to 1, fed to the slider; for example, 12,000 ms into a
    // 48,000 ms clip gives 0.25.
    val playbackProgress = remember { mutableStateOf(0f) }
    // Used only as a LaunchedEffect key. Bumping it re-runs the init even when
    // triggerMediaPlayerInit already holds the same URI, because writing an equal string to a
    // mutableStateOf holder is not a change.
    val initRequest = remember { mutableIntStateOf(0) }
    // Seeded from audioUri only on first composition, since remember has no key here.
    val triggerMediaPlayerInit = remember { mutableStateOf(audioUri) } 

    // Handles the permission dialog result. Granted or refused (playing needs no microphone), a
    // ready, paused player starts at once so the user need not tap again. A player that is neither
    // ready nor loading is initialised again instead.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { _: Boolean ->
        if (isReadyToPlay.value && !isPlaying.value) { 
            // Same start path as the play button: start, mark playing, then launch the 50 ms
            // polling job. start() has to come first, because the polling loop exits at once when
            // the player is not yet playing.
            mediaPlayer.value?.start()
            isPlaying.value = true
            progressUpdateJob.value = startProgressUpdatesNew(
                scope = coroutineScope,
                mediaPlayer = mediaPlayer.value,
                delayMillis = 50
            ) {
                currentPlaybackPosition.value = mediaPlayer.value?.currentPosition?.toLong() ?: 0L
                currentPlaybackTimeString.value = formatTime(currentPlaybackPosition.value)
                // The ratio is computed from the holder at each tick, so a player nulled by a stop
                // or error yields 0 instead of a dereference of null.
                playbackProgress.value = if (mediaPlayer.value != null) mediaPlayer.value!!.currentPosition.toFloat() / (mediaPlayer.value?.duration ?: 1) else 0f
            }
        } else if (!isReadyToPlay.value && !isLoading.value && audioUri.isNotEmpty()) {
             
            // No prepared player and nothing loading is the state left by an error or a failed
            // setup, so the init effect is re-run. The counter bump forces that even when the URI
            // string is unchanged.
            triggerMediaPlayerInit.value = audioUri
            initRequest.intValue++
        }
    }

    // Control de detencion de reproduccion
    LaunchedEffect(stopPlaybackAndRecordingTrigger.value) {
        // The effect re-runs whenever the trigger flips, but only a change to true tears playback
        // down; a change back to false does nothing.
        if (stopPlaybackAndRecordingTrigger.value) {
            Log.d("AudioWidget", "Stop playback trigger received. Stopping.")
            // stop() comes before release(), and the holder is nulled right after, so no handler
            // calls into the released instance.
            mediaPlayer.value?.stop()
            mediaPlayer.value?.release()
            mediaPlayer.value = null
            isPlaying.value = false
            isReadyToPlay.value = false
            playbackProgress.value = 0f
            currentPlaybackPosition.value = 0L
            currentPlaybackTimeString.value = "00:00"
            // Cancelling the polling job ends it at its next suspension, so it does not read the
            // released player again.
            progressUpdateJob.value?.cancel()
            progressUpdateJob.value = null
            // To reinitialize if audioUri is still valid or changes:
            initRequest.intValue++ // Force re-evaluation by LaunchedEffect
            triggerMediaPlayerInit.value = audioUri
        }
    }

    // Controla el estado inicial y cambios en audioUri
    LaunchedEffect(triggerMediaPlayerInit.value, initRequest.intValue) {
        // Runs on first composition and again whenever triggerMediaPlayerInit takes a new value or
        // initRequest is bumped.
        Log.d("AudioWidget", "Initializing MediaPlayer for audioUri: $audioUri (Trigger: ${triggerMediaPlayerInit.value})")
        // An empty URI ends the effect with no player. isLoading goes false so the button appears,
        // but a tap then only logs a warning, because both play branches need either a non-empty
        // URI or a ready player.
        if (audioUri.isEmpty()) {
            isLoading.value = false // No audio to load
            Log.w("AudioWidget", "audioUri is empty. Cannot initialize MediaPlayer.")
            return@LaunchedEffect
        }

        // If already playing or was playing the same audioUri and prepared, don't re-init
        if (mediaPlayer.value != null && isReadyToPlay.value) {
             isLoading.value = false
            return@LaunchedEffect
        }
        
        // From here on a fresh player is built. The old one is released and every displayed value
        // is reset before the slow waveform read, so the spinner and a zeroed time show during
        // that read.
        mediaPlayer.value?.release() 
        mediaPlayer.value = null
        progressUpdateJob.value?.cancel()
        progressUpdateJob.value = null
        isPlaying.value = false
        isLoading.value = true
        isReadyToPlay.value = false
        playbackProgress.value = 0f
        currentPlaybackPosition.value = 0L
        currentPlaybackTimeString.value = "00:00"


        // Old bars are cleared first, so a failed read leaves the slider empty rather than showing
        // the previous clip.
        playbackWaveform.clear() 
        // Suspends this effect while amplitudes are read on the IO dispatcher. If a key changes
        // meanwhile, the effect is cancelled and restarted, which also cancels this wait.
        val wave = getNormalizedAmplitudesInBackground(audioUri, context) { /* Opcional: mostrar progreso de waveform */ }
        // An empty list only shows a toast. It can come from a read error, an exception or a file
        // with no samples. The player is still built, so audio the waveform reader rejects may
        // still play.
        if (wave.isEmpty()) {
            Toast.makeText(context, getString(R.string.audio_file_error), Toast.LENGTH_SHORT).show()

        } else {
            playbackWaveform.addAll(wave)
        }
       
        // The whole setup runs inside apply, so the catch blocks below release this same, not yet
        // assigned instance. Their return@LaunchedEffect skips the assignment at the end and
        // leaves mediaPlayer null.
        val player = MediaPlayer().apply {
            try {
                setDataSource(audioUri) 

                // Runs once prepareAsync completes. Setting ready swaps the spinner for the play
                // button, and the total-duration text is formatted from duration in milliseconds.
                setOnPreparedListener {
                    isReadyToPlay.value = true
                    isLoading.value = false
                    playbackDuration.value = formatTime(duration.toLong()) 
                    Log.d("AudioWidget", "MediaPlayer prepared. Duration: ${playbackDuration.value}")
                }
                // Rewinds to the start and keeps the prepared player, so the next play tap starts
                // again from zero without re-initialising. The polling job is cancelled here
                // rather than left to notice on its own that playback stopped.
                setOnCompletionListener {
                    Log.d("AudioWidget", "Playback completed. Resetting position and states.")
                    isPlaying.value = false
                    it.seekTo(0) // 'it' is the MediaPlayer instance
                    playbackProgress.value = 0f
                    currentPlaybackPosition.value = 0L
                    currentPlaybackTimeString.value = "00:00"
                    progressUpdateJob.value?.cancel()
                    progressUpdateJob.value = null
                    isLoading.value = false 
                }
                // Returning true marks the error as handled, which under the MediaPlayer contract
                // keeps OnCompletionListener from also firing for it. The instance is released
                // here and the holder nulled, so the next play tap sees a player that is not ready
                // and re-runs init.
                setOnErrorListener { _, what, extra ->
                    Log.e("AudioWidget", "MediaPlayer Error: What=$what, Extra=$extra")
                    this.release() 
                    mediaPlayer.value = null
                    isPlaying.value = false
                    isReadyToPlay.value = false
                    isLoading.value = false
                    playbackProgress.value = 0f
                    currentPlaybackPosition.value = 0L
                    currentPlaybackTimeString.value = "00:00"
                    progressUpdateJob.value?.cancel()
                    progressUpdateJob.value = null
                    // A play tap retries if audioUri is still valid
                    triggerMediaPlayerInit.value = ""
                    triggerMediaPlayerInit.value = audioUri
                    true 
                }
                // Preparation is asynchronous, so the effect finishes right after the assignment
                // below. Readiness arrives later through the prepared or error listener, and
                // isLoading stays true until then.
                prepareAsync() 
            } catch (e: IOException) {
                // setDataSource throws IOException when the source cannot be opened. The instance
                // is released and the state left neither ready nor loading, so a play tap re-runs
                // init.
                Log.e("AudioWidget", "IOException during MediaPlayer setup: ${e.message}", e)
                isLoading.value = false
                isReadyToPlay.value = false
                release()
                mediaPlayer.value = null
                return@LaunchedEffect
            } catch (e: IllegalStateException) {
                // IllegalStateException comes from calling these methods in the wrong player
                // state; it is handled the same way as an IOException.
                Log.e("AudioWidget", "IllegalStateException during MediaPlayer setup: ${e.message}", e)
                isLoading.value = false
                isReadyToPlay.value = false
                release()
                mediaPlayer.value = null
                return@LaunchedEffect
            }
        }
        // Assigned only after the data source was set and preparation was requested, so handlers
        // never see a player without a source.
        mediaPlayer.value = player
    }

    val shapeAudio = TellMeTheme.shapes.r32
    // Inside this block layout is always left-to-right and text uses NunitoTypo, so the slider
    // fills from the left and the time text keeps its order under a right-to-left locale.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        LocalTellMeTypo provides NunitoTypo
    ) {
        // background and clip share shapeAudio, so the fill and the content are cut to the same
        // rounded outline. padding comes after clip and so insets the content inside that outline.
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(TellMeTheme.colors.bgContainer, shape = shapeAudio)
                .clip(shapeAudio)
                .padding(TellMeTheme.spacing.space16),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Reading the state here subscribes this column, so every write to playbackProgress,
            // from the polling job or a drag, recomposes it.
            val progress = playbackProgress.value

            // Of the three callbacks, onDrag only previews a position. onDragEnd and onValueChange
            // both seek the player and, if it was paused, start it playing.
            WaveformSlider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TellMeTheme.spacing.space16)
                    .height(35.dp),
                waveformData = playbackWaveform, 
                progress = progress, 
                enabled = true,
                passedColor = TellMeTheme.colors.bgPrimary,
                onDrag = { newProgress ->
                    if (mediaPlayer.value != null && mediaPlayer.value?.duration != null) {
                        // Dragging only moves the shown position; the real seek waits for
                        // onDragEnd. For example, 0.5 of a 48,000 ms clip shows
                        // 24,000 ms.
                        val newPos = (mediaPlayer.value!!.duration * newProgress).toInt().toLong()
                        currentPlaybackPosition.value = newPos
                        currentPlaybackTimeString.value = formatTime(newPos)
                        playbackProgress.value = newProgress
                    }
                }, 
                onDragEnd = { finalProgress ->
                    val player = mediaPlayer.value
                    if (player != null && isReadyToPlay.value && !isLoading.value) {
                        // The seek waits for a prepared player that is not loading. For example,
                        // 0.25 of a 48,000 ms clip seeks to 12,000 ms, and the shown time and
                        // progress are set from that position without waiting for the next poll.
                        val seekPosition = (player.duration * finalProgress).toInt()
                        player.seekTo(seekPosition)
                        currentPlaybackPosition.value = seekPosition.toLong()
                        currentPlaybackTimeString.value = formatTime(seekPosition.toLong())
                        playbackProgress.value = finalProgress
                        // Releasing a drag on a paused clip also starts playback. Any older
                        // polling job is cancelled before the new one is launched, so two loops
                        // never write the same state.
                        if (!player.isPlaying) {
                            player.start()
                            isPlaying.value = true
                            progressUpdateJob.value?.cancel()
                            progressUpdateJob.value = startProgressUpdatesNew(
                                scope = coroutineScope,
                                mediaPlayer = player, 
                                delayMillis = 50
                            ) {
                                // This loop reads the captured player instance rather than the
                                // holder, so it keeps following the instance it started with.
                                currentPlaybackPosition.value = player.currentPosition.toLong()
                                currentPlaybackTimeString.value =
                                    formatTime(currentPlaybackPosition.value)
                                playbackProgress.value =
                                    player.currentPosition.toFloat() / player.duration
                            }
                        }
                        Log.d(
                            "AudioWidget",
                            "Drag stopped, seeked to: $seekPosition ms (Progress: $finalProgress)"
                        )
                    }
                },
                onValueChange = { finalProgress ->
                    mediaPlayer.value?.let { player ->
                        if (isReadyToPlay.value && !isLoading.value) {
                            // Same seek-and-start path as onDragEnd, with the same guard. A null
                            // player skips the block through let, and a player that is not ready
                            // only logs a warning.
                            val seekPosition = (player.duration * finalProgress).toInt()
                            player.seekTo(seekPosition)
                            currentPlaybackPosition.value = seekPosition.toLong()
                            currentPlaybackTimeString.value = formatTime(seekPosition.toLong())
                            playbackProgress.value = finalProgress
                            if (!player.isPlaying) {
                                player.start()
                                isPlaying.value = true
                                progressUpdateJob.value?.cancel()
                                progressUpdateJob.value = startProgressUpdatesNew(
                                    scope = coroutineScope,
                                    mediaPlayer = player, 
                                    delayMillis = 50
                                ) {
                                    currentPlaybackPosition.value = player.currentPosition.toLong()
                                    currentPlaybackTimeString.value =
                                        formatTime(currentPlaybackPosition.value)
                                    playbackProgress.value =
                                        player.currentPosition.toFloat() / player.duration
                                }
                            }
                            Log.d(
                                "AudioWidget",
                                "Seeked to: $seekPosition ms (Progress: $finalProgress)"
                            )
                        } else {
                            Log.w(
                                "AudioWidget",
                                "Cannot seek, player not ready or loading. Ready: ${isReadyToPlay.value}, Loading: ${isLoading.value}"
                            )
                        }
                    }
                }
            )

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))

            // Shows the current position string against the total duration string as "current /
            // total". Both start as "00:00", and the total changes only when a player is prepared.
            TextTellMe(
                text = String.format(Locale.ENGLISH,"%s / %s", currentPlaybackTimeString.value, playbackDuration.value),
                modifier = Modifier.fillMaxWidth(),
                color = TellMeTheme.colors.textSubtitle2,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.label3
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // The icon follows isPlaying, so every path that starts or stops playback also
                // updates that flag for the button to match.
                val playIcon = if (isPlaying.value) R.drawable.ic_pause else R.drawable.ic_play
                // While loading, a spinner takes the button's place, so no play tap can arrive
                // during the waveform read or during preparation.
                if (isLoading.value) {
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
                    // Play and pause run at once while RECORD_AUDIO is granted. Otherwise the tap
                    // just asks for the permission, and the launcher result above continues from
                    // there, whatever the answer.
                    WaveButton(
                        icon = playIcon,
                        onClick = {
                            val permissionCheck = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                // Pausing keeps the player prepared at its position. The job is
                                // cancelled and nulled so the next start launches a fresh loop.
                                if (isPlaying.value) {
                                    mediaPlayer.value?.pause()
                                    isPlaying.value = false
                                    progressUpdateJob.value?.cancel()
                                    progressUpdateJob.value = null
                                    Log.d("AudioWidget", "Playback paused by user.")
                                } else {
                                    // If not ready, try to initialize again (e.g., if it failed before)
                                    if (!isReadyToPlay.value && audioUri.isNotEmpty()) {
                                        // Reached when the player is not ready and the URI is
                                        // non-empty, for instance after an error or a failed
                                        // setup. The counter bump is what re-runs the effect,
                                        // since the trigger usually already holds this URI.
                                        triggerMediaPlayerInit.value = audioUri // Re-trigger init
                                        initRequest.intValue++
                                        Log.d("AudioWidget", "Player not ready. Triggering MediaPlayer initialization.")
                                        // User might need to press again after init completes
                                    } else if (isReadyToPlay.value) {
                                        // Resumes from wherever the player sits: the paused
                                        // position, zero after completion, or a seeked position.
                                        mediaPlayer.value?.start()
                                        isPlaying.value = true
                                        progressUpdateJob.value = startProgressUpdatesNew(
                                            scope = coroutineScope,
                                            mediaPlayer = mediaPlayer.value, 
                                            delayMillis = 50
                                        ) {
                                            currentPlaybackPosition.value = mediaPlayer.value?.currentPosition?.toLong() ?: 0L
                                            currentPlaybackTimeString.value = formatTime(currentPlaybackPosition.value)
                                            playbackProgress.value = if (mediaPlayer.value != null) mediaPlayer.value!!.currentPosition.toFloat() / (mediaPlayer.value?.duration ?: 1).toFloat() else 0f
                                        }
                                        Log.d("AudioWidget", "Playback started/resumed.")
                                    } else {
                                        Log.w("AudioWidget", "MediaPlayer not ready to play yet. Loading: ${isLoading.value}, Ready: ${isReadyToPlay.value}")
                                    }
                                }
                            } else {
                                launcher.launch(Manifest.permission.RECORD_AUDIO)
                            }
                        },
                        isPlaying = isPlaying.value
                    )
                }
            }

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))
        }
    }

    // On leaving composition, this stops and releases whichever player the holder has at that
    // moment, including one created after this call, since the holder is read only on dispose.
    ReleasePlayerOnDispose(mediaPlayer)
}

/**
 * Same player lifecycle as AudioWidget, with a different layout. There is no container background,
 * the button and the played waveform get a colour that depends on isPlaying, and the
 * time-and-slider row appears only after loading ends and shows the current time alone.
 */
@Composable
fun AudioWidgetQuiz(
    audioUri: String,
    stopPlaybackAndRecordingTrigger: State<Boolean>,
) {
    val mediaPlayer = remember { mutableStateOf<MediaPlayer?>(null) }
    val initRequest = remember { mutableIntStateOf(0) }
    val isPlaying = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(true) } 
    val isReadyToPlay = remember { mutableStateOf(false) } 
    val playbackWaveform = remember { mutableStateListOf<Float>() }
    val playbackDuration = remember { mutableStateOf("00:00") }
    val currentPlaybackPosition = remember { mutableLongStateOf(0L) }
    val progressUpdateJob = remember { mutableStateOf<Job?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val currentPlaybackTimeString = remember { mutableStateOf("00:00") }
    val playbackProgress = remember { mutableStateOf(0f) }
    val triggerMediaPlayerInit = remember { mutableStateOf(audioUri) } 

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { _: Boolean ->
        if (isReadyToPlay.value && !isPlaying.value) { 
            // The job is launched with positional arguments in the order scope, player, delay.
            // start() must run first, because the polling loop exits at once on a player that is
            // not playing.
            mediaPlayer.value?.start()
            isPlaying.value = true
            progressUpdateJob.value = startProgressUpdatesNew(
                coroutineScope,
                mediaPlayer.value, 
                50,
            ) { 
                currentPlaybackPosition.value = mediaPlayer.value?.currentPosition?.toLong() ?: 0L
                currentPlaybackTimeString.value = formatTime(currentPlaybackPosition.value) 
                playbackProgress.value = if (mediaPlayer.value != null) mediaPlayer.value!!.currentPosition.toFloat() / (mediaPlayer.value?.duration ?: 1) else 0f
            }
        } else if (!isReadyToPlay.value && !isLoading.value && audioUri.isNotEmpty()) {
            
            // Reached after an error or a failed setup, when the player is neither ready nor
            // loading; the counter bump forces the init to re-run.
            triggerMediaPlayerInit.value = audioUri
            initRequest.intValue++
        }
    }

    // Acts only when the trigger becomes true, with the same teardown as in AudioWidget.
    LaunchedEffect(stopPlaybackAndRecordingTrigger.value) {
        if (stopPlaybackAndRecordingTrigger.value) {
            Log.d("AudioWidget", "Stop playback trigger received. Stopping.")
            mediaPlayer.value?.stop()
            mediaPlayer.value?.release()
            mediaPlayer.value = null
            isPlaying.value = false
            isReadyToPlay.value = false
            playbackProgress.value = 0f
            currentPlaybackPosition.value = 0L
            currentPlaybackTimeString.value = "00:00"
            progressUpdateJob.value?.cancel()
            progressUpdateJob.value = null
            // To reinitialize if audioUri is still valid or changes:
            triggerMediaPlayerInit.value = "" 
            // The counter bump makes sure the init effect re-runs, since the trigger ends on the
            // same URI it started with.
            initRequest.intValue++
            triggerMediaPlayerInit.value = audioUri
        }
    }

    // Controls initial state and audioUri changes
    LaunchedEffect(triggerMediaPlayerInit.value, initRequest.intValue) { // Use the trigger state
        // As in AudioWidget, this returns early for an empty URI or an already prepared player,
        // and otherwise rebuilds the player and the waveform from scratch.
        Log.d("AudioWidget", "Initializing MediaPlayer for audioUri: $audioUri (Trigger: ${triggerMediaPlayerInit.value})")
        if (audioUri.isEmpty()) {
            isLoading.value = false // No audio to load
            Log.w("AudioWidget", "audioUri is empty. Cannot initialize MediaPlayer.")
            return@LaunchedEffect
        }

        // If already playing or was playing the same audioUri and prepared, don't re-init
        if (mediaPlayer.value != null && isReadyToPlay.value) {
             isLoading.value = false
            return@LaunchedEffect
        }
        
        mediaPlayer.value?.release() // Release any existing player
        mediaPlayer.value = null
        progressUpdateJob.value?.cancel()
        progressUpdateJob.value = null
        isPlaying.value = false
        isLoading.value = true
        isReadyToPlay.value = false
        playbackProgress.value = 0f
        currentPlaybackPosition.value = 0L
        currentPlaybackTimeString.value = "00:00"


        playbackWaveform.clear() 
        val wave = getNormalizedAmplitudesInBackground(audioUri, context) { /* Opcional: mostrar progreso de waveform */ }
        if (wave.isEmpty()) {
            Toast.makeText(context, getString(R.string.audio_file_error), Toast.LENGTH_SHORT).show()

        } else {
            playbackWaveform.addAll(wave)
        }
       
        // Setup, listeners and catch blocks match AudioWidget's. Only the prepared listener sets
        // ready, completion rewinds to zero, and an error or setup exception releases this
        // instance and leaves the holder null.
        val player = MediaPlayer().apply {
            try {
                setDataSource(audioUri) 

                setOnPreparedListener {
                    isReadyToPlay.value = true
                    isLoading.value = false
                    playbackDuration.value = formatTime(duration.toLong()) 
                    Log.d("AudioWidget", "MediaPlayer prepared. Duration: ${playbackDuration.value}")
                }
                setOnCompletionListener {
                    Log.d("AudioWidget", "Playback completed. Resetting position and states.")
                    isPlaying.value = false
                    it.seekTo(0) // 'it' is the MediaPlayer instance
                    playbackProgress.value = 0f
                    currentPlaybackPosition.value = 0L
                    currentPlaybackTimeString.value = "00:00"
                    progressUpdateJob.value?.cancel()
                    progressUpdateJob.value = null
                    isLoading.value = false 
                }
                // Returning true here also keeps the completion callback from firing for this
                // error.
                setOnErrorListener { _, what, extra ->
                    Log.e("AudioWidget", "MediaPlayer Error: What=$what, Extra=$extra")
                    this.release() 
                    mediaPlayer.value = null
                    isPlaying.value = false
                    isReadyToPlay.value = false
                    isLoading.value = false
                    playbackProgress.value = 0f
                    currentPlaybackPosition.value = 0L
                    currentPlaybackTimeString.value = "00:00"
                    progressUpdateJob.value?.cancel()
                    progressUpdateJob.value = null
                    // A play tap retries if audioUri is still valid
                    triggerMediaPlayerInit.value = ""
                    triggerMediaPlayerInit.value = audioUri
                    true 
                }
                prepareAsync() 
            } catch (e: IOException) {
                Log.e("AudioWidget", "IOException during MediaPlayer setup: ${e.message}", e)
                isLoading.value = false
                isReadyToPlay.value = false
                release()
                mediaPlayer.value = null
                return@LaunchedEffect
            } catch (e: IllegalStateException) {
                Log.e("AudioWidget", "IllegalStateException during MediaPlayer setup: ${e.message}", e)
                isLoading.value = false
                isReadyToPlay.value = false
                release()
                mediaPlayer.value = null
                return@LaunchedEffect
            }
        }
        mediaPlayer.value = player
    }

    val shapeAudio = TellMeTheme.shapes.r32
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        LocalTellMeTypo provides NunitoTypo
    ) {
        // Unlike AudioWidget, this column has no background or clip, only padding, so it draws on
        // whatever surface contains it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TellMeTheme.spacing.space16),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Used for the button and the played part of the waveform: bgPrimary while playing,
            // textSubtitle2 when paused or stopped.
            val backgroundContainers = if (isPlaying.value)
                          TellMeTheme.colors.bgPrimary
                      else
                         TellMeTheme.colors.textSubtitle2
            // The time text uses bgPrimary while playing and textTitle otherwise.
            val backgroundContainersTextAutocomplete = if (isPlaying.value)
                TellMeTheme.colors.bgPrimary
            else
                TellMeTheme.colors.textTitle
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                val playIcon = if (isPlaying.value) R.drawable.ic_pause else R.drawable.ic_play
                // The spinner replaces the button while loading, as in AudioWidget, so taps cannot
                // reach a half-built player.
                if (isLoading.value) {
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = TellMeTheme.spacing.space16),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(30.dp), 
                            color = TellMeTheme.colors.bgPrimary,
                            strokeWidth = 3.dp // Grosor del indicador
                        )
                    }
                } else {
                    // Click logic matches AudioWidget's; the extra positional argument passes the
                    // isPlaying-dependent colour computed above.
                    WaveButton(
                        icon = playIcon,
                        onClick = {
                            val permissionCheck = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                if (isPlaying.value) {
                                    mediaPlayer.value?.pause()
                                    isPlaying.value = false
                                    progressUpdateJob.value?.cancel()
                                    progressUpdateJob.value = null
                                    Log.d("AudioWidget", "Playback paused by user.")
                                } else {
                                    // If not ready, try to initialize again (e.g., if it failed before)
                                    if (!isReadyToPlay.value && audioUri.isNotEmpty()) {
                                        triggerMediaPlayerInit.value = audioUri // Re-trigger init
                                        initRequest.intValue++
                                        Log.d("AudioWidget", "Player not ready. Triggering MediaPlayer initialization.")
                                        // User might need to press again after init completes
                                    } else if (isReadyToPlay.value) {
                                        mediaPlayer.value?.start()
                                        isPlaying.value = true
                                        progressUpdateJob.value = startProgressUpdatesNew(
                                            scope = coroutineScope,
                                            mediaPlayer = mediaPlayer.value, // Pass current mediaPlayer instance
                                            delayMillis = 50
                                        ) {
                                            currentPlaybackPosition.value = mediaPlayer.value?.currentPosition?.toLong() ?: 0L
                                            currentPlaybackTimeString.value = formatTime(currentPlaybackPosition.value)
                                            playbackProgress.value = if (mediaPlayer.value != null) mediaPlayer.value!!.currentPosition.toFloat() / (mediaPlayer.value?.duration ?: 1).toFloat() else 0f
                                        }
                                        Log.d("AudioWidget", "Playback started/resumed.")
                                    } else {
                                        Log.w("AudioWidget", "MediaPlayer not ready to play yet. Loading: ${isLoading.value}, Ready: ${isReadyToPlay.value}")
                                    }
                                }
                            } else {
                                launcher.launch(Manifest.permission.RECORD_AUDIO)
                            }
                        },
                        backgroundContainers,
                        isPlaying = isPlaying.value
                    )
                }
            }

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space12))

            // Time and slider are hidden during loading, so no seek can be attempted then. With an
            // empty URI loading ends at once, and the row shows an empty slider and "00:00".
            if (!isLoading.value) {
                Row(
                    modifier = Modifier.fillMaxWidth(0.9f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8)
                ) {
                    // Shows only the current position; the single %s format copies the string
                    // unchanged.
                    TextTellMe(
                        text = String.format(
                            Locale.ENGLISH,
                            "%s", currentPlaybackTimeString.value
                        ),
                        modifier = Modifier
                            .wrapContentSize(),
                        color = backgroundContainersTextAutocomplete,
                        textAlign = TextAlign.Center,
                        style = TellMeTheme.typography.label3
                    )
                    // Reading it here makes the row recompose on every progress write.
                    val currentProgress = playbackProgress.value
                    // The callbacks behave as in AudioWidget: a drag only previews, while drag end
                    // and value change seek and start a paused player.
                    WaveformSlider(
                        modifier = Modifier
                            .wrapContentSize()
                            .height(35.dp), // Altura para la WaveformSlider
                        waveformData = playbackWaveform, // CRUCIAL: Pasa la lista reactiva de amplitudes
                        progress = currentProgress,
                        enabled = true,
                        passedColor = backgroundContainers,
                        onDrag = { newProgress ->
                            if (mediaPlayer.value != null && mediaPlayer.value?.duration != null) {
                                // For example, newProgress 0.75 on a 20,000 ms clip shows 15,000
                                // ms without seeking yet.
                                val newPos = (mediaPlayer.value!!.duration * newProgress).toInt().toLong()
                                currentPlaybackPosition.value = newPos
                                currentPlaybackTimeString.value = formatTime(newPos)
                                playbackProgress.value = newProgress
                            }
                        },
                        onDragEnd = { finalProgress ->
                            val player = mediaPlayer.value
                            if (player != null && isReadyToPlay.value && !isLoading.value) {
                                // For example, finalProgress 0.5 on a 20,000 ms clip seeks to
                                // 10,000 ms. toInt truncates, so 0.33333 gives 6,666 ms.
                                val seekPosition = (player.duration * finalProgress).toInt()
                                player.seekTo(seekPosition)
                                currentPlaybackPosition.value = seekPosition.toLong()
                                currentPlaybackTimeString.value = formatTime(seekPosition.toLong())
                                playbackProgress.value =
                                    finalProgress // Actualizar por si el seek tuvo ajustes
                                if (!player.isPlaying) { // Si no estaba reproduciendo, empezar
                                    player.start()
                                    isPlaying.value = true
                                    progressUpdateJob.value?.cancel() // Cancelar job anterior
                                    progressUpdateJob.value = startProgressUpdatesNew(
                                        scope = coroutineScope,
                                        mediaPlayer = player, // Pasar la instancia actual
                                        delayMillis = 50
                                    ) {
                                        currentPlaybackPosition.value =
                                            player.currentPosition.toLong()
                                        currentPlaybackTimeString.value =
                                            formatTime(currentPlaybackPosition.value)
                                        playbackProgress.value =
                                            player.currentPosition.toFloat() / player.duration
                                    }
                                }
                                Log.d(
                                    "AudioWidget",
                                    "Drag stopped, seeked to: $seekPosition ms (Progress: $finalProgress)"
                                )
                            }
                        },
                        onValueChange = { finalProgress ->
                            mediaPlayer.value?.let { player ->
                                if (isReadyToPlay.value && !isLoading.value) {
                                    // Guarded by ready and not loading; a null player skips the
                                    // whole block through let.
                                    val seekPosition = (player.duration * finalProgress).toInt()
                                    player.seekTo(seekPosition)
                                    currentPlaybackPosition.value = seekPosition.toLong()
                                    currentPlaybackTimeString.value = formatTime(seekPosition.toLong())
                                    playbackProgress.value =
                                        finalProgress // Actualizar por si el seek tuvo ajustes
                                    if (!player.isPlaying) { // Si no estaba reproduciendo, empezar
                                        player.start()
                                        isPlaying.value = true
                                        progressUpdateJob.value?.cancel() // Cancelar job anterior
                                        progressUpdateJob.value = startProgressUpdatesNew(
                                            scope = coroutineScope,
                                            mediaPlayer = player, // Pasar la instancia actual
                                            delayMillis = 50
                                        ) {
                                            currentPlaybackPosition.value =
                                                player.currentPosition.toLong()
                                            currentPlaybackTimeString.value =
                                                formatTime(currentPlaybackPosition.value)
                                            playbackProgress.value =
                                                player.currentPosition.toFloat() / player.duration
                                        }
                                    }
                                    Log.d(
                                        "AudioWidget",
                                        "Seeked to: $seekPosition ms (Progress: $finalProgress)"
                                    )
                                } else {
                                    Log.w(
                                        "AudioWidget",
                                        "Cannot seek, player not ready or loading. Ready: ${isReadyToPlay.value}, Loading: ${isLoading.value}"
                                    )
                                }
                            }
                        })
                }
            }

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space8))
        }
    }

    // Same disposal as AudioWidget: stop if playing, release, then null the holder.
    ReleasePlayerOnDispose(mediaPlayer)
}

@Composable
private fun ReleasePlayerOnDispose(mediaPlayer: MutableState<MediaPlayer?>) {
    DisposableEffect(Unit) {
        onDispose {
            mediaPlayer.value?.let { player ->
                if (player.isPlaying) {
                    // Only a playing instance is stopped; a paused or merely prepared one goes
                    // straight to release().
                    player.stop()
                }
                player.release()
            }
            // Nulled after release, so any handler still reading this state sees no player rather
            // than a released one.
            mediaPlayer.value = null
        }
    }
}
/**
 * Polls a started player and reports progress through the callback until playback stops. A null
 * player yields a null job and no updates, and callers store that null as is.
 */
private fun startProgressUpdatesNew(
    scope: CoroutineScope,
    mediaPlayer: MediaPlayer?,
    delayMillis: Long,
    onProgressUpdate: () -> Unit
): Job? {
    if (mediaPlayer == null) return null
    return scope.launch {
        // The loop condition checks the instance passed in, so this is called after start(); on a
        // paused player the loop is skipped and only the final update runs. delay is the
        // suspension point where cancel() ends the job, and a cancelled job also skips the final
        // update.
        while (mediaPlayer.isPlaying) {
            onProgressUpdate()
            delay(delayMillis)
        }
        // One last update after playback stops on its own, so the shown time matches where the
        // player ended up rather than the last 50 ms sample.
        onProgressUpdate()
    }
}

@DefaultPreview
@Composable
fun AudioWidgetPreview() {
}

/**
 * Turns an audio file into at most targetWaveCount bar heights from 0 to 1 for the slider. Any
 * failure gives an empty list rather than an exception. It runs on the IO dispatcher and suspends
 * until Amplituda reports through its callbacks.
 */
suspend fun getNormalizedAmplitudesInBackground(
    audioFile: String,
    context: Context,
    targetWaveCount: Int = 30,
    onProgress: (Float) -> Unit
): List<Float> = withContext(Dispatchers.IO) {
    val amplituda = Amplituda(context)

    // Bridges Amplituda's callback API into a suspend call. The success listener resumes with the
    // bars, and the error listener and the catch block resume with an empty list.
    suspendCancellableCoroutine { continuation ->
        val progressListener = object : AmplitudaProgressListener() {
            override fun onProgress(operation: ProgressOperation, progress: Int) {
                // Progress is passed on as the raw integer converted to Float, with no scaling,
                // and the operation type is ignored.
                onProgress.invoke(progress.toFloat())
            }
        }
        try {
            // Exceptions thrown while starting the processing are caught below; errors reported
            // during processing arrive through the error listener instead.
            amplituda.processAudio(audioFile, progressListener).get(
                AmplitudaSuccessListener { result ->
                    // Average the raw amplitudes into targetWaveCount bars scaled to 0..1
                    val amplitudes = result.amplitudesAsList()
                    // The loudest raw sample sets the scale, and coerceAtLeast(1) keeps the
                    // division defined when the list is empty or all zero. For example, samples
                    // 10, 20, 30, 40 with two bars give chunks averaging 15 and 35, which scaled
                    // by 40 become 0.375 and 0.875.
                    val maxAmplitude = (amplitudes.maxOrNull() ?: 0).coerceAtLeast(1)
                    // The chunk size spreads the raw samples over targetWaveCount bars. For
                    // example, 3000 samples and 30 bars give chunks of 100, which makes exactly 30
                    // bars. With 45 samples the size rounds up to 2, so all samples fall into 23
                    // bars. With 10 samples there are only 10 bars.
                    val chunkSize = ((amplitudes.size + targetWaveCount.coerceAtLeast(1) - 1) / targetWaveCount.coerceAtLeast(1)).coerceAtLeast(1)
                    // Each chunk's mean, not its peak, becomes a bar, so no bar exceeds 1. take()
                    // caps the count, and a targetWaveCount of zero or less gives an empty list.
                    val normalized = amplitudes
                        .chunked(chunkSize) { chunk -> chunk.average().toFloat() / maxAmplitude }
                        .take(targetWaveCount.coerceAtLeast(0))
                    continuation.resume(normalized)
                },
                AmplitudaErrorListener { _ ->
                    continuation.resume(emptyList()) // Devuelve vacío si hay un error
                }
            )
        } catch (e: Exception) {
            // Resumes only while still active, so a caller that was already cancelled is not
            // resumed afterwards.
            if (continuation.isActive) {
                continuation.resume(emptyList()) // Devuelve vacío si hay un error
            }
        }
    }
}
