/*
 * Compose Modifier extensions that draw partial borders behind content, handle clicks without a
 * ripple, draw a dashed outline and apply a modifier only when a flag is true. The three border
 * variants read LocalDensity inside composed, turn their Dp arguments into pixels, and draw lines
 * and quarter arcs in drawBehind, so the content paints over them. The click helpers remember one
 * MutableInteractionSource across recompositions and pass a null indication.
 */
package com.quatarel.tellme.core.presentation.util.extension

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws a U shape: left side, bottom-left arc, bottom line, bottom-right arc, right side. The two
 * sides use a vertical gradient that runs from fully transparent at the top to 70% alpha at the
 * bottom, so they fade out upward.
 */
fun Modifier.semiBorderBottomWithCorner(
    strokeWidth: Dp,
    color: Color,
    cornerRadiusDp: Dp
): Modifier = composed {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val cornerRadiusPx = with(density) { cornerRadiusDp.toPx() }

    Modifier.drawBehind {
        val width = size.width
        val height = size.height
        val gradientBrushLeft = Brush.verticalGradient(
            colors = listOf(color.copy(alpha = 0f), color.copy(alpha = 0.7f))
        )
        val gradientBrushRight = Brush.verticalGradient(
            colors = listOf(color.copy(alpha = 0f), color.copy(alpha = 0.7f))
        )
        // The side runs from one radius above the bottom to one radius below the top. For example,
        // with height 100 and radius 8 it runs from y=92 to y=8, so the bottom arc takes over
        // where it ends.
        drawLine(
            gradientBrushLeft,
            Offset(0f, height - cornerRadiusPx),
            Offset(0f, cornerRadiusPx),
            strokeWidthPx
        )
        // Angles run clockwise from three o'clock, so 90 to 180 degrees is the bottom-left
        // quarter. Its 2r square box sits flush with the bottom-left corner.
        drawArc(
            color = color,
            startAngle = 90f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(0f, height - 2 * cornerRadiusPx),
            size = Size(2 * cornerRadiusPx, 2 * cornerRadiusPx),
            style = Stroke(strokeWidthPx)
        )
        drawLine(
            color,
            Offset(cornerRadiusPx, height),
            Offset(width - cornerRadiusPx, height),
            strokeWidthPx
        )
        // Here 360 equals 0 degrees, and sweeping 90 degrees gives the bottom-right quarter,
        // ending at the bottom line's right end.
        drawArc(
            color = color,
            startAngle = 360f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(width - 2 * cornerRadiusPx, height - 2 * cornerRadiusPx),
            size = Size(2 * cornerRadiusPx, 2 * cornerRadiusPx),
            style = Stroke(strokeWidthPx)
        )
        drawLine(
            gradientBrushRight,
            Offset(width, height - cornerRadiusPx),
            Offset(width, cornerRadiusPx),
            strokeWidthPx
        )
    }
}

/**
 * Draws only the straight bottom segment, inset by the corner radius at each end, with no arcs or
 * sides. For example, width 200 and radius 16 give x=16 to x=184.
 */
fun Modifier.semiBorderBottom(
    strokeWidth: Dp,
    color: Color,
    cornerRadiusDp: Dp
): Modifier = composed {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val cornerRadiusPx = with(density) { cornerRadiusDp.toPx() }

    Modifier.drawBehind {
        val width = size.width
        val height = size.height
        drawLine(
            color,
            Offset(cornerRadiusPx, height),
            Offset(width - cornerRadiusPx, height),
            strokeWidthPx
        )
    }
}

fun Modifier.semiBorder(
    strokeWidth: Dp,
    color: Color,
    cornerRadiusDp: Dp
) = composed {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val cornerRadiusPx = with(density) { cornerRadiusDp.toPx() }

    Modifier.drawBehind {
        val w = size.width
        val h = size.height
        val s = strokeWidthPx
        val cornerRad = cornerRadiusPx

        // The arcs reach below the bottom edge by one corner radius, so the bottom line sits there too
        drawLine(color, Offset(0f, h), Offset(0f, cornerRad), s)
        // The box top is h - r, so the arc spans y=h to y=h+r. For example, with h=100 and r=10
        // the arc runs from (10,110) to (0,100), meeting the side line's lower end.
        drawArc(
            color = color,
            startAngle = 90f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(0f, h - cornerRad),
            size = Size(cornerRad * 2, cornerRad * 2),
            style = Stroke(s)
        )
        drawLine(color, Offset(cornerRad, h + cornerRad), Offset(w - cornerRad, h + cornerRad), s)
        drawArc(
            color = color,
            startAngle = 360f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(w - cornerRad * 2, h - cornerRad),
            size = Size(cornerRad * 2, cornerRad * 2),
            style = Stroke(s)
        )
        drawLine(color, Offset(w, h), Offset(w, cornerRad), s)
    }
}

/**
 * indication = null removes the visual press feedback. The remembered source stays the same across
 * recompositions.
 */
fun Modifier.noRippleClickable(
    onClick: () -> Unit
) = composed {
    val interactionSource = remember {
        MutableInteractionSource()
    }

    clickable(
        indication = null,
        interactionSource = interactionSource,
        onClick = {
            onClick()
        }
    )
}

/**
 * onClick runs synchronously first, and then onAnimationStart is launched in a scope that is
 * cancelled when this leaves composition. Each click launches a new coroutine, so quick repeated
 * clicks can run overlapping animations.
 */
fun Modifier.noRippleClickableWithAnimation(
    onClick: () -> Unit,
    onAnimationStart: suspend CoroutineScope.() -> Unit
) = composed {
    val coroutineScope = rememberCoroutineScope()
    val interactionSource = remember {
        MutableInteractionSource()
    }

    clickable(
        indication = null,
        interactionSource = interactionSource,
        onClick = {
            onClick()
            coroutineScope.launch {
                onAnimationStart(this)
            }
        }
    )
}

/**
 * Not composed, so every value here is recomputed on each draw. With the defaults at density 2,
 * the intervals become a 16px dash and a 12px gap. A round cap extends each dash by half the
 * stroke width at both ends, so the visible gaps look shorter.
 */
fun Modifier.dashedBorder(
    brush: Brush,
    shape: Shape,
    strokeWidth: Dp = 3.dp,
    dashLength: Dp = 8.dp,
    gapLength: Dp = 6.dp,
    cap: StrokeCap = StrokeCap.Round
): Modifier = this.drawWithContent {
    val outline = shape.createOutline(
        size = size,
        layoutDirection = layoutDirection,
        density = this
    )
    val strokeWidthPx = strokeWidth.toPx()
    val dashLengthPx = dashLength.toPx()
    val gapLengthPx = gapLength.toPx()

    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(dashLengthPx, gapLengthPx)
    )

    val stroke = Stroke(
        width = strokeWidthPx,
        cap = cap,
        pathEffect = pathEffect
    )

    // The content is drawn first so the outline lies on top. The stroke is centred on the outline,
    // so half of its width falls outside the bounds.
    drawContent()
    drawOutline(
        outline = outline,
        brush = brush,
        style = stroke
    )
}

/**
 * The lambda is applied to a fresh Modifier and appended after the existing chain with then. When
 * the condition is false, the receiver is returned unchanged.
 */
fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier {
    return if (condition) {
        then(modifier(Modifier))
    } else {
        this
    }
}
