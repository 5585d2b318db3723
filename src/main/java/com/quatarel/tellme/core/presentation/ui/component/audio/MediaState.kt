/*
 * Lists five media states: idle, recording, playing, paused, stopped.
 */
package com.quatarel.tellme.core.presentation.ui.component.audio

enum class MediaState {
    IDLE,
    RECORDING,
    PLAYING,
    PAUSED,
    STOPPED,
}
