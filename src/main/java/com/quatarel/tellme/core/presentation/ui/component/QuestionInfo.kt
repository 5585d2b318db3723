/*
 * Shows a question's header and plays its media. QuestionInfo stacks the title, then whichever of
 * the image, audio and video are non-null, then the description. VideoPlayer builds an ExoPlayer
 * per url and attaches a listener that drives the loading spinner through shared state. It ties
 * the player's teardown to leaving composition.
 */
package com.quatarel.tellme.core.presentation.ui.component

import android.view.SurfaceView
import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import coil3.compose.AsyncImage
import com.quatarel.tellme.core.common.util.helper.PlayerState
import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio.AudioWidgetQuiz
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * The head of a quiz or exam question: its title, then its image, audio and video when given. The
 * description is shown here except for blank and arranging questions, whose widget shows the
 * sentence; with displayWord it is shown as a single large word.
 */
@Composable
fun QuestionInfo(
    title: String,
    description: String?,
    image: String?,
    audio: String?,
    video: String?,
    displayWord: Boolean,
    kind: QuestionKind,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
    ) {
        TextTellMe(text = title, style = TellMeTheme.typography.header5)
        // Coil loads the image asynchronously. heightIn caps a tall image at 200 dp, and Fit
        // scales it down whole rather than cropping it.
        image?.let {
            AsyncImage(
                model = it,
                contentDescription = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 200.dp)
                    .clip(TellMeTheme.shapes.r12),
                contentScale = ContentScale.Fit,
            )
        }
        audio?.let {
            AudioWidgetQuiz(audioUri = it, stopPlaybackAndRecordingTrigger = remember { mutableStateOf(false) })
        }
        video?.let { VideoPlayer(it) }
        // With displayWord the description takes the large centred header2 style in the title
        // colour; otherwise it is start-aligned body1 in the subtitle colour.
        if (description != null && kind != QuestionKind.BLANK && kind != QuestionKind.ARRANGING) {
            TextTellMe(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = if (displayWord) TellMeTheme.colors.textTitle else TellMeTheme.colors.textSubtitle1,
                style = if (displayWord) TellMeTheme.typography.header2 else TellMeTheme.typography.body1,
                textAlign = if (displayWord) TextAlign.Center else TextAlign.Start,
            )
        }
    }
}

/**
 * Plays url on a 16:9 surface as soon as it is ready. A spinner shows until playback has run for
 * a while; the player is released when this leaves composition.
 */
@OptIn(UnstableApi::class)
@Composable
private fun VideoPlayer(url: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Both states are handed to the listener, which updates them; only showProgressBar is read in
    // this composable.
    val playerState = remember { mutableStateOf(PlayerState.IDLE) }
    val showProgressBar = remember { mutableStateOf(true) }
    // Keyed on url, so a new url builds a new player. playWhenReady is set before prepare, so
    // playback starts as soon as the media is ready.
    val exoPlayer = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            playWhenReady = true
            prepare()
        }
    }
    // The effect restarts for each new player, and its disposal comes from ExoPlayerDisposable.
    DisposableEffect(exoPlayer) {
        // The scope belongs to this composition, so any coroutine the listener launches in it is
        // cancelled when this leaves composition.
        exoPlayer.addListener(CustomVideoPlayerListener(scope, exoPlayer, playerState, showProgressBar))
        ExoPlayerDisposable(exoPlayer)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .clip(TellMeTheme.shapes.r12),
        contentAlignment = Alignment.Center,
    ) {
        // factory creates the SurfaceView once, and update attaches it to the current player, so a
        // player built for a new url renders to the same view.
        AndroidView(
            factory = { SurfaceView(it) },
            update = { view -> exoPlayer.setVideoSurfaceView(view) },
            modifier = Modifier.fillMaxWidth(),
        )
        // Drawn after the video view in a centred Box, so the spinner overlays the middle of the
        // video.
        if (showProgressBar.value) {
            CircularProgressIndicator(color = TellMeTheme.colors.strokeSurfaceSelectStroke)
        }
    }
}
