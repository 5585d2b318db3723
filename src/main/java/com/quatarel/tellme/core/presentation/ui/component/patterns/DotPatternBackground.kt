/*
 * Draws eight dots along an arc inside its canvas, growing in radius from first to last and tinted
 * with the given colour at 5% alpha so they read as a faint texture.
 */
package com.quatarel.tellme.core.presentation.ui.component.patterns

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

@Composable
fun DotPatternBackground(
    modifier: Modifier = Modifier.size(100.dp),
    color: Color = Color.Blue,
) {
    Canvas(modifier = modifier) {
        val centerX = size.width / 2
        val centerY = size.height / 2
        // For a 300 by 400 px canvas the centre is (150, 200) and the arc radius is 150 * 0.6 = 90
        // px.
        val radius = min(centerX, centerY) * 0.6f
        val points = 8
        // An angle step of 340 / 8 = 42.5 degrees puts the dots at -210 through 87.5 degrees.
        val angleStep = 340f / points
        var dotRadius = 8f

        // Dots placed along an arc, each one slightly larger than the previous
        for (i in 0 until points) {
            val angle = i * angleStep - 210f
            // The fixed -10 and +50 px shifts move the whole arc left and down from the canvas
            // centre.
            val x = centerX + cos(Math.toRadians(angle.toDouble())).toFloat() * radius - 10f
            val y = centerY + sin(Math.toRadians(angle.toDouble())).toFloat() * radius + 50f
            drawCircle(
                color = color.copy(alpha = 0.05f),
                radius = dotRadius,
                center = Offset(x, y),
            )
            // The dot radius runs from 8 px on the first dot to 15 px on the eighth.
            dotRadius += 1f
        }
    }
}
