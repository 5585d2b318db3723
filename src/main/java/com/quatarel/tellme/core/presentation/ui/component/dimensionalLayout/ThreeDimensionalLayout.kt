/*
 * Draws a pressable box that looks like a raised slab, painting filled polygons just outside its
 * bounds to suggest thickness on the side chosen by the perspective. A single interaction source
 * feeds the press state to two readers: a derived offset that slides the inner content by the
 * depth, and the drawBehind block that hides the edges while pressed. Together these make a press
 * look like pushing the slab flat. A click only triggers a haptic pulse.
 */
package com.quatarel.tellme.core.presentation.ui.component.dimensionalLayout

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

@Composable
fun ThreeDimensionalLayout(
    perspective: Perspective = Perspective.Left(Color.Black, Color.Black),
    depth: Dp = 16.dp,
    content: @Composable () -> Unit = {}
) {
    // The same source is handed to combinedClickable below; without that, collectIsPressedAsState
    // would never see a press.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val density = LocalDensity.current
    // Converted with the current density, so 16.dp at density 2.0 gives 32f pixels.
    val depthPx = with(density) { depth.toPx() }

    // While pressed, the content slides by the depth toward the drawn edges
    val offset by remember(perspective, depthPx) {
        // Only isPressed is read as state here, so the offset is recalculated when the press
        // starts or ends. A new perspective or depthPx recreates the derived state.
        derivedStateOf {
            // toInt truncates, so at density 2.625 the default 16.dp becomes 42f and Left gives
            // IntOffset(42, 42). Right moves up-left by the same amount, and Top moves only down.
            if (isPressed) {
                when (perspective) {
                    is Perspective.Left -> IntOffset(depthPx.toInt(), depthPx.toInt())
                    is Perspective.Right -> IntOffset(-depthPx.toInt(), -depthPx.toInt())
                    is Perspective.Top -> IntOffset(0, depthPx.toInt())
                }
            } else {
                IntOffset.Zero
            }
        }
    }

    val haptic = LocalHapticFeedback.current

    // With indication set to null there is no ripple, so the slide and the hidden edges are the
    // only visible press feedback.
    Box(
        modifier = Modifier
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                }
            )
            .graphicsLayer {
                // Subtle 3D tilt effect for the top perspective only
                rotationX = if (perspective is Perspective.Top) 16f else 0f
            }
            .drawBehind {
                // While pressed, no edge is drawn, and the slid content then covers the area where
                // the edges were.
                if (!isPressed) {
                    when (perspective) {

                        is Perspective.Left -> {
                            // Draw right edge
                            val rightEdgePath = Path().apply {
                                // The right face is a parallelogram that runs from the box's
                                // top-right corner out by depthPx and down to the bottom-right
                                // corner. It lies entirely past the box width, so it takes no
                                // layout space.
                                moveTo(x = size.width, y = 0f)
                                lineTo(x = size.width + depthPx, y = depthPx)
                                lineTo(x = size.width + depthPx, y = size.height + depthPx)
                                lineTo(x = size.width, y = size.height)
                                close()
                            }
                            // Draw bottom edge
                            val bottomEdgePath = Path().apply {
                                moveTo(x = size.width, y = size.height)
                                lineTo(x = size.width + depthPx, y = size.height + depthPx)
                                // The bottom face starts depthPx to the right, so it meets the
                                // right face along the diagonal from (width, height) to (width +
                                // depthPx, height + depthPx).
                                lineTo(x = depthPx, y = size.height + depthPx)
                                lineTo(x = 0f, y = size.height)
                                close()
                            }
                            drawPath(rightEdgePath, perspective.rightEdgeColor)
                            drawPath(bottomEdgePath, perspective.bottomEdgeColor)
                        }

                        is Perspective.Top -> {
                            // Draw bottom edge (the thickness edge for a top-down view)
                            val bottomEdgePath = Path().apply {
                                // This is a trapezoid under the box whose lower side is inset by
                                // depthPx at each end, making it width - 2 * depthPx long. With a
                                // 100px width and a 32px depth, that side spans x = 32 to 68.
                                moveTo(x = 0f, y = size.height)
                                lineTo(x = size.width, y = size.height)
                                lineTo(x = size.width - depthPx, y = size.height + depthPx)
                                lineTo(x = depthPx, y = size.height + depthPx)
                                close()
                            }
                            drawPath(bottomEdgePath, perspective.bottomEdgeColor)
                        }

                        is Perspective.Right -> {
                            // Draw top edge
                            val topEdgePath = Path().apply {
                                // The top face starts at (-depthPx, -depthPx) and slopes down to
                                // the box's top-right corner, so it ends at that corner instead of
                                // projecting past it.
                                moveTo(x = -depthPx, y = -depthPx)
                                lineTo(x = size.width - depthPx, y = -depthPx)
                                lineTo(x = size.width, y = 0f)
                                lineTo(x = 0f, y = 0f)
                                close()
                            }
                            // Draw left edge
                            val leftEdgePath = Path().apply {
                                moveTo(x = -depthPx, y = -depthPx)
                                lineTo(x = 0f, y = 0f)
                                lineTo(x = 0f, y = size.height)
                                // The left face shares the corner (-depthPx, -depthPx) with the
                                // top face, and this lower corner keeps its far side parallel to
                                // the box's left side.
                                lineTo(x = -depthPx, y = (size.height - depthPx))
                                close()
                            }
                            drawPath(topEdgePath, perspective.topEdgeColor)
                            drawPath(leftEdgePath, perspective.leftEdgeColor)
                        }
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // Only this inner box carries the offset, so the outer box keeps its size and its painted
        // edges stay in place. The lambda form reads the derived offset during placement.
        Box(
            modifier = Modifier
                .offset { offset },
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}
