/*
 * Supplies the cleanup step for a Compose disposable effect, which releases a MediaPlayer obtained
 * from the shared state.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class AudioWidgetQuizDisposable(
    public final val mediaPlayerState: MutableState<MediaPlayer?>
) : DisposableEffectResult {
    public override fun dispose() {
        // The safe call skips release when that lookup yields no player.
        audioWidgetQuizMediaPlayer(mediaPlayerState)?.release()
    }
}
