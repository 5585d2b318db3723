/*
 * Mirrors an ExoPlayer's playback into Compose state. It writes a PlayerState whenever the playing
 * status or the playback state changes, and once playback starts it hides a progress bar after a
 * delay. Both callbacks write the same playerState, so whichever callback fires last decides the
 * shown value.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.quatarel.tellme.core.common.util.helper.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomVideoPlayerListener(
    private val scope: CoroutineScope,
    private val exoPlayer: ExoPlayer,
    private val playerState: MutableState<PlayerState>,
    private val showProgressBar: MutableState<Boolean>,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            playerState.value = PlayerState.PLAYING
            // Hide the progress bar shortly after playback starts
            scope.launch {
                // Each start of playback launches its own two-second timer in the given scope. The
                // bar is hidden even if playback stops again before the timer runs out.
                delay(2000)
                showProgressBar.value = false
            }
        } else if (exoPlayer.playbackState != Player.STATE_ENDED) {
            // Reached only when playback stopped without ending, so an ENDED state set by
            // onPlaybackStateChanged is not overwritten with PAUSED.
            playerState.value = PlayerState.PAUSED
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // READY splits on isPlaying, so a player that is ready but paused gives PAUSED. Every
        // other state apart from ENDED, buffering included, is reported as IDLE.
        val state = when (playbackState) {
            Player.STATE_READY -> {
                if (exoPlayer.isPlaying) PlayerState.PLAYING else PlayerState.PAUSED
            }

            Player.STATE_ENDED -> {
                PlayerState.ENDED
            }

            else -> {
                PlayerState.IDLE
            }
        }
        playerState.value = state
    }

}
