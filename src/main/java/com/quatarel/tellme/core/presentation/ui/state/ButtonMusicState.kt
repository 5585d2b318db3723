/*
 * Holds a media button's state, starting with the microphone drawable, id 0 and IDLE.
 */
package com.quatarel.tellme.core.presentation.ui.state

import com.quatarel.tellme.R

data class ButtonMusicState(
    val imageId: Int = R.drawable.ic_microphone,
    val id: Int = 0,
    var buttonStatus: ButtonMediaStatus = ButtonMediaStatus.IDLE
)
