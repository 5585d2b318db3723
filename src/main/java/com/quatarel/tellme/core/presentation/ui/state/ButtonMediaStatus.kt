/*
 * Lists five playback or recording states for a media button.
 */
package com.quatarel.tellme.core.presentation.ui.state

enum class ButtonMediaStatus {
    IDLE,
    RECORDING,
    PLAYING,
    PAUSED,
    STOPPED
}
