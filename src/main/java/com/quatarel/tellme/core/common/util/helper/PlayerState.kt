/*
 * Possible playback states of a media player, from idle to ended.
 */
package com.quatarel.tellme.core.common.util.helper

enum class PlayerState {
    IDLE,
    PLAYING,
    PAUSED,
    ENDED
}
