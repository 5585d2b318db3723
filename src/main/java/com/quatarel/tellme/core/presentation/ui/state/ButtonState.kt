/*
 * Holds a button's label, id and status, starting enabled with empty text.
 */
package com.quatarel.tellme.core.presentation.ui.state

data class ButtonState(
    val text: String = "",
    val id: Int = 0,
    var buttonStatus: ButtonStatus = ButtonStatus.ENABLE
)
