/*
 * Releases the given ExoPlayer once the Compose effect that returned this result is disposed.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerDisposable(
    private val exoPlayer: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.release()
    }
}
