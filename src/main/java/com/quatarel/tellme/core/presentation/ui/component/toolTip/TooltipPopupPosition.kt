/*
 * Holds where a tooltip popup sits: a pixel offset, an alignment and a horizontal center
 * coordinate.
 */
package com.quatarel.tellme.core.presentation.ui.component.toolTip

import androidx.compose.ui.unit.IntOffset

data class TooltipPopupPosition(
    val offset: IntOffset = IntOffset(0, 0),
    val alignment: TooltipAlignment = TooltipAlignment.TopCenter,
    val centerPositionX: Float = 0f
)
