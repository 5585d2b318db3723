/*
 * Draws an 18 dp spinner: a ring of bars in the theme stroke colour, overlaid by four gray bars of
 * rising opacity that jump one 45-degree slot every 800 ms. An infinite float animation drives
 * where the Canvas draws the gray bars.
 */
package com.quatarel.tellme.core.presentation.ui.component.loading

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun SpinningProgressBar(
    modifier: Modifier = Modifier
) {
    val infiniteTransition = rememberInfiniteTransition()
    // Runs from 0 to 8 over 6400 ms at a linear rate, then restarts, so its integer part names one
    // of eight 45-degree slots and moves on once every 800 ms.
    val animatedProgress = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 8f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 800 * 8,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )
    val color = TellMeTheme.colors.strokeWhite

    Canvas(
        modifier = modifier.size(18.dp)
    ) {
        val width = size.width
        val height = size.height
        val barWidth = width * 0.3f // Ширина полоски
        val barHeight = height / 8f // Высота полоски
        // Half of the shorter side, so both ends of each bar are fully rounded.
        val cornerRadius = (barWidth.coerceAtMost(barHeight) / 2f) // Радиус скругления

        // Отрисовка фона
        for (i in 0..360 step 45) {
            // Each bar is placed at the right edge, centred vertically, then rotated about the
            // canvas centre, which spreads the copies around the ring.
            rotate(i.toFloat(), pivot = center) {
                drawRoundRect(
                    color = color,
                    topLeft = Offset(width - barWidth, (height - barHeight) / 2f),
                    size = Size(barWidth, barHeight),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                )
            }
        }

        // Отрисовка анимируемых полосок
        for (i in 1..4) {
            // Example: progress 2.5 truncates to slot 2, so the four bars sit at 135, 180, 225 and
            // 270 degrees.
            rotate(((animatedProgress.value.toInt() + i) * 45f), pivot = center) {
                // For i = 1 to 4 the alpha is 0.4, 0.6, 0.8 and 1.0, so the bar furthest along is
                // opaque and the earlier ones fade; coerceIn leaves these values unchanged.
                drawRoundRect(
                    color = Color.Gray.copy(alpha = (0.2f + i * 0.2f).coerceIn(0f, 1f)),
                    topLeft = Offset(width - barWidth, (height - barHeight) / 2f),
                    size = Size(barWidth, barHeight),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                )
            }
        }
    }
}
