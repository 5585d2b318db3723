package com.quatarel.tellme.core.presentation.ui.component.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

@Composable
fun FadedVerticalDivider(
    modifier: Modifier = Modifier,
    brush: Brush? = null,
    thickness: Float = 2f,
) {
    Canvas(
        modifier = modifier
            .height(130.dp)
            .width(thickness.dp)
    ) {
        val width = size.width
        val height = size.height

        // The default gradient spans the full canvas height, so the line is fully white at its
        // midpoint, 65 dp down.
        val internalBrush = Brush.linearGradient(
            colors = listOf(
                Color.Transparent,
                Color.White,
                Color.Transparent,
            ),
            start = Offset(width / 2, 0f),
            end = Offset(width / 2, height),
        )

        drawLine(
            brush = brush ?: internalBrush,
            start = Offset(width / 2, 0f),
            end = Offset(width / 2, height),
            strokeWidth = thickness.dp.toPx(),
            cap = StrokeCap.Round,
        )
    }
}
