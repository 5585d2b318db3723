package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview

/**
 * Draws seven faint curved strokes that rise from the bottom edge and lean toward the right at the
 * top.
 */
@Composable
fun RayPattern() {
    val rayColor = TellMeTheme.colors.bgPrimary800

    Canvas(modifier = Modifier.fillMaxSize()) {
        val width = size.width
        val height = size.height
        val centerX = width / 2

        val lineCount = 7
        // This is in raw pixels while the stroke width is in dp. On dense screens a 20dp stroke is
        // wider than 35 px, so neighbouring strokes overlap.
        val lineSpacing = 35f
        val strokeWidth = 20.dp.toPx()
        val stroke = Stroke(
            width = strokeWidth,
            cap = StrokeCap.Round,
            join = StrokeJoin.Round
        )

        // Draw the lines
        for (i in 1..lineCount) {
            val x = i * lineSpacing

            // Create a curved path that bends toward the top
            val path = Path()

            // Start from bottom
            path.moveTo(x, height)

            // Create curved line that goes to the top
            val controlX = centerX / 3 + x  // Control point
            // For a width of 1080 px and i = 1: start (35, height), control (215, height / 20),
            // end (575, 0).
            val endX = x + centerX  // Final destination

            // Single quadratic curve from bottom to top
            path.quadraticBezierTo(
                controlX, height / 20, endX, 0f
            )

            drawPath(
                path = path,
                color = rayColor,
                style = stroke,
                alpha = 0.01f
            )
        }
    }
}

@DefaultPreview
@Composable
fun RayPatternPreview() {
    RayPattern()
}
