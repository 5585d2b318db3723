/*
 * Draws a full-width horizontal line that fades from transparent at both ends to the given color
 * in the middle. A Canvas is sized to the thickness, then one rounded line is drawn along its
 * vertical center with a left-to-right gradient.
 */
package com.quatarel.tellme.core.presentation.ui.component.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

@Composable
fun FadedHorizontalDivider(
    color: Color = Color.White,
    thickness: Float = 1f,
) {
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(thickness.dp)
    ) {
        val width = size.width
        val height = size.height

        // The gradient spans the full canvas width, so the color peaks at the center, for example
        // at x=150 px on a 300 px canvas.
        val brush = Brush.linearGradient(
            colors = listOf(
                Color.Transparent,
                color,
                Color.Transparent,
            ),
            start = Offset(0f, height / 2),
            end = Offset(width, height / 2),
        )

        drawLine(
            brush = brush,
            start = Offset(0f, height / 2),
            end = Offset(width, height / 2),
            strokeWidth = thickness.dp.toPx(),
            cap = StrokeCap.Round,
        )
    }
}
