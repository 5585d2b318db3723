package com.quatarel.tellme.core.presentation.ui.component.toolTip

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places the tooltip bubble in the window: popupOffset.x moves it from the window's centre to the
 * requester's (kept inside the window), and popupOffset.y moves it from the requester's top
 * (TopCenter: the bubble lies below) or bottom (BottomCenter: above). onArrowPlace gets the
 * requester's centre in the bubble's own coordinates, inside its horizontal padding.
 */
class TooltipAlignmentOffsetPositionProvider(
    private val popupAlignment: Alignment,
    private val popupOffset: IntOffset,
    private val onArrowPlace: (Float) -> Unit,
    private val centerOffsetRequesterView: Float,
    private val horizontalPadding: Float,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val maxX = (windowSize.width - popupContentSize.width).coerceAtLeast(0)
        val x = ((windowSize.width - popupContentSize.width) / 2 + popupOffset.x).coerceIn(0, maxX)
        val y = if (popupAlignment == Alignment.TopCenter) {
            anchorBounds.top + popupOffset.y
        } else {
            anchorBounds.bottom - popupContentSize.height + popupOffset.y
        }
        onArrowPlace(centerOffsetRequesterView - x - horizontalPadding)
        return IntOffset(x, y)
    }
}
