/*
 * Draws a full-screen animated ring of 30 wavy closed curves over a dark vertical gradient
 * background. A single infinite transition turns a 0-to-1 progress value into a phase angle, and
 * every curve uses that phase, so the waves travel around the centre together. Each curve is a
 * polar path whose radius is a base radius plus an amplitude times sin(4.5 * angle + phase +
 * per-ring offset). The geometry is drawn twice: first as five wide, faint glow passes, then as
 * thin, brighter 1 dp lines on top.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@Composable
fun GlowAnimatedWaveRing(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "glow_wave_animation")
    // One cycle lasts 6000 ms with linear easing. Restarting from 0 after reaching 1 leaves no
    // visible jump, because the phase 2π at the end equals the phase 0 at the start.
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(6000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "wave_progress"
    )

    // Setting endY to Float.POSITIVE_INFINITY stretches the vertical gradient down to the bottom
    // edge of the Box.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF1E0A40),
                        Color(0xFF000030),
                        Color(0xFF000000)
                    ),
                    startY = 0f,
                    endY = Float.POSITIVE_INFINITY
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val cx = size.width / 2
            val cy = size.height / 2
            // The ring sits at 60% of half the shorter side. For example, an 800x400 px canvas
            // gives 400 / 2 * 0.6 = 120 px.
            val radius = min(size.width, size.height) / 2 * 0.6f

            // Create a dynamic glow gradient based on position
            val glowBrush = Brush.linearGradient(
                colors = listOf(
                    Color(0xFFFF00FF),  // Magenta
                    Color(0xFF8B00FF),  // Violet
                    Color(0xFF00CFFF)   // Cyan
                ),
                start = Offset(0f, 0f),
                end = Offset(size.width, size.height)
            )

            // Draw outer glow layers - multiple passes with decreasing widths and increasing alpha
            val glowLayers = 5
            val baseWidth = 15.dp.toPx()

            // Each glow layer g (0 to 4) has glowProgress 0, 0.2, 0.4, 0.6, 0.8. That gives alphas
            // 0.05, 0.08, 0.11, 0.14, 0.17 and widths of 15, 12.6, 10.2, 7.8, 5.4 dp. The
            // narrowest width stays above the 1 dp floor.
            for (g in 0 until glowLayers) {
                val glowProgress = g.toFloat() / glowLayers
                val glowAlpha = (0.05f + 0.15f * glowProgress)
                val glowWidth = max(1.dp.toPx(), baseWidth - (baseWidth * glowProgress * 0.8f))

                // Draw the glowing waves for this layer
                for (i in 0..<30) {
                    // Amplitude grows 0.5 dp per ring, from 20 dp at i = 0 to 34.5 dp at i = 29.
                    val waveAmp = (20 + (i * 0.5)).dp.toPx()
                    val detail = 360

                    val timeOffset = progress * 2f * PI.toFloat()
                    val angularFreq = 4.5f
                    // Each ring's phase lags the previous one by 0.05 rad, so ring 29 is offset by
                    // 1.45 rad.
                    val phaseShift = i * 0.05f

                    // Rings spread outward 0.8 dp apart, so the outermost base radius is 23.2 dp
                    // beyond radius.
                    val baseRadius = radius + (i * 0.8f).dp.toPx()

                    val waveRadius = { angle: Float, time: Float ->
                        val combinedAngle = angularFreq * angle + (timeOffset + phaseShift)
                        baseRadius + waveAmp * sin(combinedAngle)
                    }

                    val path = Path()

                    val initialAngle = 0f
                    val initialRadius = waveRadius(initialAngle, timeOffset)
                    val startX = cx + initialRadius * cos(initialAngle.toDouble()).toFloat()
                    val startY = cy + initialRadius * sin(initialAngle.toDouble()).toFloat()
                    path.moveTo(startX, startY)

                    // With 360 steps, each lineTo advances one degree. At p = 360 the angle
                    // reaches 2π and points in the start direction again.
                    for (p in 1..detail) {
                        val angle = (p.toFloat() / detail) * 2f * PI.toFloat()
                        val wave = waveRadius(angle, timeOffset)
                        val x = cx + wave * cos(angle.toDouble()).toFloat()
                        val y = cy + wave * sin(angle.toDouble()).toFloat()
                        path.lineTo(x, y)
                    }

                    // close() adds a straight segment from the last point back to the moveTo
                    // point. In the drawPath below, the layer alpha is scaled by 0.5 to about
                    // 0.887 across the rings; for example, g = 4 with i = 29 gives about 0.151.
                    path.close()

                    // For each wave line, create a wider, more transparent version for glow
                    drawPath(
                        path = path,
                        brush = glowBrush,
                        alpha = glowAlpha * (0.5f + 0.4f * (i / 30f)), // Increase alpha toward outer waves
                        style = Stroke(
                            width = glowWidth,
                            cap = StrokeCap.Round
                        )
                    )
                }
            }

            // Now draw the main bright lines on top
            for (i in 0..<30) {
                // This repeats the glow geometry exactly, with the same amplitude, phase and base
                // radius per ring. That keeps each bright line centred inside its glow strokes, so
                // any change to the shape must be made in both loops.
                val waveAmp = (20 + (i * 0.5)).dp.toPx()
                val detail = 360

                val timeOffset = progress * 2f * PI.toFloat()
                val angularFreq = 4.5f
                val phaseShift = i * 0.05f

                val baseRadius = radius + (i * 0.8f).dp.toPx()

                val waveRadius = { angle: Float, time: Float ->
                    val combinedAngle = angularFreq * angle + (timeOffset + phaseShift)
                    baseRadius + waveAmp * sin(combinedAngle)
                }

                val path = Path()

                val initialAngle = 0f
                val initialRadius = waveRadius(initialAngle, timeOffset)
                val startX = cx + initialRadius * cos(initialAngle.toDouble()).toFloat()
                val startY = cy + initialRadius * sin(initialAngle.toDouble()).toFloat()
                path.moveTo(startX, startY)

                for (p in 1..detail) {
                    val angle = (p.toFloat() / detail) * 2f * PI.toFloat()
                    val wave = waveRadius(angle, timeOffset)
                    val x = cx + wave * cos(angle.toDouble()).toFloat()
                    val y = cy + wave * sin(angle.toDouble()).toFloat()
                    path.lineTo(x, y)
                }

                path.close()

                // Drawn last and at higher alpha (0.5 to about 0.887) with a 1 dp stroke, these
                // lines appear on top of the five glow passes.
                drawPath(
                    path = path,
                    brush = glowBrush,
                    alpha = (0.5f + 0.4f * (i / 30f)),
                    style = Stroke(
                        width = 1.dp.toPx(),
                        cap = StrokeCap.Round
                    )
                )
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewGlowAnimatedWaveRing() {
    // Uses the default Modifier, so the ring fills the whole preview device screen.
    GlowAnimatedWaveRing()
}
