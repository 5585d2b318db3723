/*
 * Draws a background of 32 tapered light rays fanning out from the center of the available area,
 * each filled with a radial gradient that fades from a faint tint to transparent. When animated is
 * true, an infinite transition slowly spins the whole fan and pulses the tint's alpha; otherwise
 * the rays are drawn still at a fixed faint alpha. The animation values are read during
 * composition, so each new frame recomposes and the Canvas recomputes every ray path from scratch.
 */
package com.quatarel.tellme.core.presentation.ui.component.patterns

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.tooling.preview.Preview

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun AnimatedVariableWidthRayPattern(
    modifier: Modifier = Modifier,
    color: Color = TellMeTheme.colors.bgPrimary200,
    animated: Boolean = false
) {
    // Both values are declared without initializers and assigned exactly once in each branch, so
    // the Canvas below reads the same names whether or not animation is on.
    val rotationAngle: Float
    val brushColor: Color

    if (animated) {
        val infiniteTransition = rememberInfiniteTransition()
        // One full turn takes 150000 ms, about 2.4 degrees per second; because neighbouring rays
        // are 11.25 degrees apart, the fan looks the same again roughly every 4.7 seconds, and the
        // Restart jump from 360 back to 0 is not visible because both angles place the rays
        // identically.
        rotationAngle = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(tween(150000, easing = LinearEasing), RepeatMode.Restart)
        ).value

        val alpha = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(500, easing = LinearEasing), RepeatMode.Restart)
        )

        // The tint's own alpha is replaced: the pulse sweeps from 0.05 to 0.08 every 500 ms, then
        // snaps back to 0.05 on restart; animateColorAsState, with a 500 ms tween, eases toward
        // each new target rather than jumping to it.
        brushColor = animateColorAsState(
            targetValue = color.copy(alpha = 0.05f + alpha.value * 0.03f),
            animationSpec = tween(500)
        ).value
    } else {
        rotationAngle = 0f
        brushColor = color.copy(alpha = 0.05f)
    }

    Canvas(modifier = modifier.fillMaxSize()) {
        val centerX = size.width / 2
        val centerY = size.height / 2
        // The radius is the full shorter side, not half, so rays run past the nearer edges: on a
        // 400 x 800 canvas the center is (200, 400) and a horizontal ray ends at x = 600, outside
        // the 400-wide area.
        val radius = minOf(size.width, size.height)
        val numRays = 32
        val rayWidth = 5f
        val rayEndWidth = 30f

        for (i in 0 until numRays) {
            // Ray spacing is in radians (2π / 32 per ray) while rotationAngle is in degrees, so it
            // is converted with π / 180 before being added.
            val angle = 2 * Math.PI / numRays * i + rotationAngle * PI / 180.0
            val xEnd = centerX + (cos(angle) * radius).toFloat()
            val yEnd = centerY + (sin(angle) * radius).toFloat()

            // Each ray is a trapezoid, narrow at the center and wide at the outer end
            val path = Path().apply {
                // Offsetting each end along the angle turned 90 degrees gives the trapezoid's
                // corners: ±2.5 px around the center and ±15 px around the far end, so the ray is
                // 5 px wide at its root and 30 px at its tip.
                val perpendicularAngle = angle + PI / 2
                moveTo(centerX - (rayWidth / 2) * cos(perpendicularAngle).toFloat(), centerY - (rayWidth / 2) * sin(perpendicularAngle).toFloat())
                lineTo(xEnd - (rayEndWidth / 2) * cos(perpendicularAngle).toFloat(), yEnd - (rayEndWidth / 2) * sin(perpendicularAngle).toFloat())
                lineTo(xEnd + (rayEndWidth / 2) * cos(perpendicularAngle).toFloat(), yEnd + (rayEndWidth / 2) * sin(perpendicularAngle).toFloat())
                lineTo(centerX + (rayWidth / 2) * cos(perpendicularAngle).toFloat(), centerY + (rayWidth / 2) * sin(perpendicularAngle).toFloat())
                close()
            }

            // The gradient is centered on the fan with the same radius as the rays, so every ray
            // goes from brushColor at the center to fully transparent at its tip; TileMode.Clamp
            // keeps anything beyond that radius transparent.
            drawPath(
                path = path,
                brush = Brush.radialGradient(
                    colors = listOf(brushColor, Color.Transparent),
                    center = Offset(centerX, centerY),
                    radius = radius,
                    tileMode = TileMode.Clamp
                )
            )
        }
    }
}

@Preview
@Composable
fun RayPatternPreview() {
    // With the default animated = false, the preview shows the static fan at alpha 0.05.
    AnimatedVariableWidthRayPattern(modifier = Modifier.fillMaxSize())
}
