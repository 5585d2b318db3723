/*
 * Three composables draw horizontal dividers: two stretch a rounded bar across the available
 * width, the second through a Surface that adds a shadow, and the third paints a Canvas line whose
 * thickness changes pixel by pixel.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SimpleRoundedDivider(
    // Standard modifier for layout control
    modifier: Modifier = Modifier,
    // Divider color
    color: Color = Color.Gray,
    // Height/thickness of the divider
    height: Dp = 2.dp,
    // Corner radius (makes it rounded)
    cornerRadius: Dp = 8.dp,
) {
    Box(
        modifier = modifier
            .fillMaxWidth() // Fill available width
            .height(height) // Set height/thickness
            .background(
                color = color,
                shape = RoundedCornerShape(cornerRadius) // Apply rounded shape
            )
    )
}

@Composable
fun SimpleRoundedDividerWithShadow(
    modifier: Modifier = Modifier,
    color: Color = Color.Gray,
    height: Dp = 2.dp,
    cornerRadius: Dp = height / 2, // Default to pill shape
    elevation: Dp = 1.dp, // Subtle lift effect
) {
    // With empty content the Surface paints only its shape, color and shadow; the default radius
    // of half the height turns the ends into semicircles.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(cornerRadius),
        color = color,
        shadowElevation = elevation
    ) {}
}

@Composable
fun ReversedCustomDivider(
    modifier: Modifier = Modifier,
    color: Color = Color.Gray,
    startWidth: Dp = 15.dp,
    endWidth: Dp = 0.5.dp,
) {
    Canvas(
        modifier = modifier
    ) {
        // The Canvas size comes only from the caller's modifier; a zero width runs the loop zero
        // times, so nothing is drawn.
        val canvasWidth = size.width
        // Every segment shares this centre line, so the thickest stroke reaches from the top edge
        // down to startWidth.
        val startYPx = startWidth.toPx() / 2f
        for (x in 0 until canvasWidth.toInt()) {

            // t falls from 1 at x = 0 to 1/width at the last pixel, so the stroke thins toward the
            // left; with width 100px, x = 50 gives t = 0.5 and 15 - 14.5 × 0.5 = 7.75dp.
            val t = (canvasWidth - x.toFloat()) / canvasWidth

            val segmentWidthDp = startWidth - (startWidth - endWidth) * t

            drawLine(
                color = color,
                start = Offset(x.toFloat(), startYPx),
                end = Offset(x + 1f, startYPx),
                strokeWidth = segmentWidthDp.toPx() // draw width is in px
            )
        }
    }
}
