/*
 * Returns a Brush whose gradient end point moves every frame, so anything painted with it shows a
 * moving shine. The animated value is read here, so the composable that calls this recomposes on
 * each frame of the sweep.
 */
package com.quatarel.tellme.core.presentation.ui.component.shimmerBrush

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * The loading placeholder's brush: a light band sweeping diagonally over the container colour,
 * from the origin to targetValue px, again and again.
 */
@Composable
fun ShimmerBrush(targetValue: Float = 1000f): Brush {
    // The light band sits between two copies of the base container colour, so both gradient ends
    // match the container and only the middle stands out.
    val colors = listOf(
        TellMeTheme.colors.bgContainer2,
        TellMeTheme.colors.bgContainer4,
        TellMeTheme.colors.bgContainer2,
    )
    // Runs linearly from 0 to targetValue over 1000 ms, then jumps back to 0 because of Restart,
    // so the sweep always moves one way; with the default 1000 the end point moves 1 px per ms.
    val translate = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer",
    )
    // The start is fixed at the origin and the end is (t, t), so the gradient lies along the
    // diagonal; at t = 500 the middle band falls at about (250, 250).
    return Brush.linearGradient(
        colors = colors,
        start = Offset.Zero,
        end = Offset(translate.value, translate.value),
    )
}
