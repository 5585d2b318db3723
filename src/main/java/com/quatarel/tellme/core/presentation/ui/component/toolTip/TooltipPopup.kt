/*
 * Shows a tooltip bubble next to a tappable requester view, on the side of the screen with more
 * room. The stateful overload toggles visibility when the requester is clicked and recomputes the
 * tooltip position from the requester's window bounds each time it is laid out.
 * calculateTooltipPopupPosition picks the alignment and horizontal offset. The stateless overload
 * turns that position into a Popup offset and hands it to TooltipAlignmentOffsetPositionProvider,
 * whose onArrowPlace callback sets the arrow x that BubbleLayout draws as a triangle on the
 * bubble's top or bottom edge.
 */
package com.quatarel.tellme.core.presentation.ui.component.toolTip

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickable
import kotlin.math.roundToInt

@Composable
fun TooltipPopup(
    modifier: Modifier = Modifier,
    requesterView: @Composable (Modifier) -> Unit,
    tooltipContent: @Composable () -> Unit,
    shape: Shape = MaterialTheme.shapes.medium,
    color: Color = TellMeTheme.colors.bgContainer2,
) {
    // Both states outlive recomposition: the visibility flag and the last computed position, which
    // starts as the default TooltipPopupPosition until the requester is first positioned.
    val displayPopup = remember { mutableStateOf(false) }
    val tooltipPopupPosition = remember { mutableStateOf(TooltipPopupPosition()) }
    // The root view gives the window's visible display frame, against which the requester's space
    // above and below is measured.
    val parentView = LocalView.current.rootView

    if (displayPopup.value) {
        // The popup is composed only while the flag is true, so the toggling dismiss callback
        // always sets it back to false.
        TooltipPopup(
            position = tooltipPopupPosition.value,
            isVisible = displayPopup.value,
            shape = shape,
            color = color,
            onDismissRequest = remember { { displayPopup.value = !displayPopup.value } },
        ) {
            tooltipContent.invoke()
        }
    }

    // The requester gets the caller's modifier plus a ripple-free click that toggles the tooltip
    // and a position listener. Both lambdas are remembered so the modifier chain keeps stable
    // callbacks across recompositions.
    requesterView(
        modifier
            .noRippleClickable(onClick = remember { { displayPopup.value = !displayPopup.value } })
            .onGloballyPositioned(
                remember(parentView) {
                    {
                        tooltipPopupPosition.value = calculateTooltipPopupPosition(
                            parentView, it
                        )
                    }
                }
            )
    )
}

@Composable
fun TooltipPopup(
    position: TooltipPopupPosition,
    shape: Shape = MaterialTheme.shapes.medium,
    color: Color = TellMeTheme.colors.bgContainer2,
    arrowHeight: Dp = 6.dp,
    horizontalPadding: Dp = 16.dp,
    onDismissRequest: (() -> Unit)? = null,
    isVisible: Boolean = false,
    content: @Composable () -> Unit,
) {
    val alignment = Alignment.TopCenter
    val offset = position.offset

    val horizontalPaddingPx = with(LocalDensity.current) { horizontalPadding.toPx() }
    // Starts at the requester's horizontal centre and afterwards changes only when the position
    // provider reports the arrow's placement through onArrowPlace.
    val arrowPositionX = remember { mutableStateOf(position.centerPositionX) }

    // The vertical gap between popup and requester is three arrow heights in pixels, for example
    // 6.dp at density 2.5 gives 15 px, times 3 is 45.
    val arrowHeightOffset = with(LocalDensity.current) { arrowHeight.toPx() }.roundToInt() * 3
    // TopCenter adds the gap to y (offset.y 120 becomes 165) and BottomCenter subtracts it, moving
    // the popup away from the requester on its side.
    val (popupAlignment, popupOffset) = when (position.alignment) {
        TooltipAlignment.TopCenter -> Pair(
            Alignment.TopCenter, offset.copy(offset.x, arrowHeightOffset + offset.y)
        )

        TooltipAlignment.BottomCenter -> Pair(
            Alignment.BottomCenter, offset.copy(offset.x, offset.y - arrowHeightOffset)
        )
    }


    // Rebuilt only when the computed alignment or offset changes. The horizontal padding is passed
    // in pixels to match the padding applied around the bubble.
    val tooltipAlignmentOffsetPositionProvider = remember(popupAlignment, popupOffset) {
        TooltipAlignmentOffsetPositionProvider(
            popupAlignment = popupAlignment,
            popupOffset = popupOffset,
            onArrowPlace = { arrowPositionX.value = it },
            centerOffsetRequesterView = position.centerPositionX,
            horizontalPadding = horizontalPaddingPx
        )
    }
    // Back press does not close the tooltip; other dismiss events go to onDismissRequest.
    Popup(
        popupPositionProvider = tooltipAlignmentOffsetPositionProvider,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(dismissOnBackPress = false),
    ) {

        BubbleLayout(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .background(color, shape),
            arrowHeight = arrowHeight,
            arrowPositionX = arrowPositionX.value,
            alignment = position.alignment
        ) {
            content()
        }
    }
}

@Composable
fun BubbleLayout(
    modifier: Modifier = Modifier,
    alignment: TooltipAlignment = TooltipAlignment.TopCenter,
    arrowHeight: Dp,
    arrowPositionX: Float,
    content: @Composable () -> Unit,
) {
    val backgroundColor = TellMeTheme.colors.bgPrimary700
    val arrowHeightInPx = with(LocalDensity.current) { arrowHeight.toPx() }

    Box(
        modifier = modifier.drawBehind {
            // A non-positive arrow x means no placement has been reported, so only the background
            // is drawn, without an arrow.
            if (arrowPositionX <= 0f) return@drawBehind
            val isTopCenterVertical = alignment == TooltipAlignment.TopCenter

            val trianglePath = Path().apply {
                // TopCenter draws a triangle with a base of two arrow heights centred on
                // arrowPositionX along y = 0, with its tip one arrow height above the box.
                if (isTopCenterVertical) {
                    moveTo(arrowPositionX, 0f)
                    lineTo(arrowPositionX - arrowHeightInPx, 0f)
                    lineTo(arrowPositionX, 0f - arrowHeightInPx)
                    lineTo(arrowPositionX + arrowHeightInPx, 0f)
                    lineTo(arrowPositionX, 0f)
                } else {
                    // Otherwise the same triangle hangs below the bottom edge, pointing down.
                    moveTo(arrowPositionX, size.height)
                    lineTo(arrowPositionX + arrowHeightInPx, size.height)
                    lineTo(arrowPositionX, size.height + arrowHeightInPx)
                    lineTo(arrowPositionX - arrowHeightInPx, size.height)
                    lineTo(arrowPositionX, size.height)
                }
            }

            drawPath(color = backgroundColor, path = trianglePath)
            trianglePath.close()

        }, contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

fun calculateTooltipPopupPosition(
    parentView: View, coordinates: LayoutCoordinates?
): TooltipPopupPosition {
    // Without coordinates the default position is returned.
    if (coordinates == null) return TooltipPopupPosition()

    val rect = Rect()
    parentView.getWindowVisibleDisplayFrame(rect)
    val boundsInRoot = coordinates.boundsInWindow()

    // Free space above the requester, within the visible frame, and free space below it, both in
    // window pixels.
    val blockTop = boundsInRoot.top - rect.top
    val blockBottom = rect.bottom - boundsInRoot.bottom

    // Requester's horizontal centre: left 100 and right 300 give 300 - 100/2 = 200. With a 0..1080
    // frame, whose centre is 540, the popup x offset is 200 - 540 = -340.
    val centerOffsetRequesterView = boundsInRoot.right - ((boundsInRoot.right - boundsInRoot.left) / 2)

    val parentViewCenterX = rect.centerX()
    val popupOffsetX = centerOffsetRequesterView - parentViewCenterX

    // With more room below, the offset y is the requester's height and the arrow sits on top.
    // Otherwise the offset y is negative and the arrow sits at the bottom.
    if (blockTop < blockBottom) {
        return TooltipPopupPosition(
            offset = IntOffset(popupOffsetX.toInt(), coordinates.size.height),
            alignment = TooltipAlignment.TopCenter, // Bubble is pointed at TOP_CENTER
            centerPositionX = centerOffsetRequesterView
        )

    } else {
        return TooltipPopupPosition(
            offset = IntOffset(popupOffsetX.toInt(), -coordinates.size.height),
            alignment = TooltipAlignment.BottomCenter, // Bubble is pointed at BOTTOM_CENTER
            centerPositionX = centerOffsetRequesterView,
        )
    }
}
