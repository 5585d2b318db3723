/*
 * Provides Canvas-drawn decorations: a soft radial-gradient disc, a regular grid of white dots,
 * and a strip of randomly scattered dots. The dot patterns call Random inside the draw block, so
 * dot sizes, and in SnowPattern also positions, are rolled again on every draw pass instead of
 * being kept between frames. Sizes such as the 20-unit tile and the 2 to 5 radius range are in
 * pixels, not dp.
 */
package com.quatarel.tellme.core.presentation.ui.component.patterns

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlin.math.floor
import kotlin.random.Random

@Composable
fun FadingCircleWithShadow(
    color: Color,
    x: Dp,
    y: Dp,
    modifier: Modifier = Modifier,
    radius: Dp = 500.dp
) {
    // The box is sized to the circle's diameter (1000 dp with the default radius), then offset by
    // (x, y), which moves where it draws without changing the space it takes in layout.
    Canvas(
        modifier = modifier.size(radius * 2).offset(x, y).shadow(10.dp)
    ) {
        val center = Offset(x = radius.toPx(), y = radius.toPx())

        val colorStops = listOf(
            color,
            color.copy(alpha = 0.8f),
            Color.Transparent
        )

        // The three stops spread evenly over the radius: full color at the center, 0.8 alpha
        // halfway out, and transparent at the edge, so the disc fades to nothing at its rim.
        val brush = Brush.radialGradient(colorStops, center, radius.toPx())
        drawCircle(brush, radius.toPx(), center)
    }
}

@Preview
@Composable
fun FadingCircleWithShadowPreview() {
    FadingCircleWithShadow(Color.Blue, 50.dp, 50.dp)
}

@Composable
fun RegularSnowPattern() {
    val snowColor = Color.White
    val tileSize = 20f

    Canvas(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(100.dp)
    ) {
        // floor drops partial tiles: on a 1080 px wide canvas that gives 54 columns, and the 100
        // dp height is divided the same way into rows, leaving any remainder at the right and
        // bottom empty.
        val numTilesX = floor(size.width / tileSize).toInt()
        val numTilesY = floor(size.height / tileSize).toInt()

        for (y in 0 until numTilesY) {
            for (x in 0 until numTilesX) {
                val offsetX = x * tileSize + tileSize / 2
                val offsetY = y * tileSize + tileSize / 2
                // Each dot sits at its tile's center with a random radius from 2 up to, but not
                // including, 5 px, drawn in half-opacity white.
                val radius = Random.nextFloat() * 3f + 2f

                drawCircle(color = snowColor.copy(alpha = 0.5f), radius = radius, center = Offset(offsetX, offsetY))
            }
        }
    }
}

@Composable
fun SnowPattern(color: Color) {
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
    ) {
        val numSnowflakes = 30

        for (i in 0 until numSnowflakes) {
            // Positions fall anywhere in the 60 dp strip with no spacing check, so flakes can
            // overlap or be cut off at the edges; color is used as given, alpha included.
            val randomX = Random.nextFloat() * size.width
            val randomY = Random.nextFloat() * size.height
            val radius = Random.nextFloat() * 3f + 2f

            drawCircle(
                color = color,
                radius = radius,
                center = Offset(randomX, randomY)
            )
        }
    }
}

@Preview
@Composable
fun PreviewSnowPattern() {
    // The preview passes white at 20% alpha, which SnowPattern draws unchanged.
    SnowPattern(Color.White.copy(alpha = 0.2f))
}
