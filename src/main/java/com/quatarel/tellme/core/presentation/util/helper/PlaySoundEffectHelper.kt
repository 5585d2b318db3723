/*
 * Plays a short sound resource through one MediaPlayer field, gated by a sound setting copied from
 * DataStoreUser into a StateFlow. The init collector keeps that flag in sync for as long as the
 * given scope runs. Each play first stops and releases any earlier player, so the field holds at
 * most one at a time, and the completion listener releases the player and clears the field once it
 * finishes.
 */
package com.quatarel.tellme.core.presentation.util.helper

import android.content.Context
import android.media.MediaPlayer
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PlaySoundEffectHelper(
    dataStoreUser: DataStoreUser,
    scope: CoroutineScope
) {
    private var mediaPlayer: MediaPlayer? = null

    // Private mutable StateFlow
    private val _isSoundEnabled = MutableStateFlow(true)

    // Public immutable StateFlow
    val isSoundEnabled: StateFlow<Boolean> = _isSoundEnabled

    init {
        scope.launch {
            dataStoreUser.isSoundEffectEnabled.collect {
                // A null stored setting counts as enabled, matching the flow's initial value.
                _isSoundEnabled.value = it ?: true
            }
        }
    }

    fun playSoundEffectIfEnabled(context: Context, soundResId: Int) {
        if (!isSoundEnabled.value) return

        stopSound()

        mediaPlayer = MediaPlayer.create(context, soundResId).apply {
            setOnCompletionListener {
                release()
                mediaPlayer = null
            }
            start()
        }
    }

    fun stopSound() {
        mediaPlayer?.apply {
            if (isPlaying) stop()
            release()
        }
        mediaPlayer = null
    }
}
