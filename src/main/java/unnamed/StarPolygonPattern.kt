package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws a translucent five-point star outline with a smaller filled star inside it. Both stars are
 * centered and sized from the shorter side of the canvas.
 */
@Composable
fun HollowStarWithFilledInner(modifier: Modifier = Modifier.size(100.dp)) {
    Canvas(modifier = modifier) {
        val width = size.width
        val height = size.height
        // Radius is half the shorter side, so the outer tips touch the inscribed circle. For
        // example, a 100x100 px canvas gives radius 50 and center (50, 50).
        val radius = minOf(width, height) / 2f
        val centerX = width / 2f
        val centerY = height / 2f
        // The inner star is the same shape shrunk about the center by 20dp of tip radius, so a
        // 100dp canvas puts its tips at 30dp. If the shorter side is under 40dp this value is
        // negative and every inner point is mirrored through the center, which also happens at
        // zero size.
        val innerRadius = radius - 20.dp.toPx() // gap between outer and inner star

        val outerPath = Path().apply {
            moveTo(
                (centerX + radius * cos(Math.toRadians(-18.0))).toFloat(),
                (centerY + radius * sin(Math.toRadians(-18.0))).toFloat()
            )
            // Each pass adds one tip on the full radius at 72i-18 degrees and one notch at half
            // the radius 36 degrees later. The tips land at -18, 54, 126, 198 and 270 degrees, and
            // because y grows downward, 270 points straight up. With radius 50 and center 50, the
            // first tip is about (97.6, 34.5) and the first notch about (73.8, 57.7).
            for (i in 0 until 5) {
                lineTo(
                    (centerX + radius * cos(Math.toRadians((360.0 / 5 * i) - 18))).toFloat(),
                    (centerY + radius * sin(Math.toRadians((360.0 / 5 * i) - 18))).toFloat()
                )
                lineTo(
                    (centerX + radius * 0.5 * cos(Math.toRadians((360.0 / 5 * i) + 18))).toFloat(),
                    (centerY + radius * 0.5 * sin(Math.toRadians((360.0 / 5 * i) + 18))).toFloat()
                )
            }
            // close joins the last notch, at 306 degrees, back to the starting tip.
            close()
        }

        val innerFilledPath = Path().apply {
            moveTo(
                (centerX + innerRadius * cos(Math.toRadians(-18.0))).toFloat(),
                (centerY + innerRadius * sin(Math.toRadians(-18.0))).toFloat()
            )
            for (i in 0 until 5) {
                lineTo(
                    (centerX + innerRadius * cos(Math.toRadians((360.0 / 5 * i) - 18))).toFloat(),
                    (centerY + innerRadius * sin(Math.toRadians((360.0 / 5 * i) - 18))).toFloat()
                )
                lineTo(
                    (centerX + innerRadius * 0.5 * cos(Math.toRadians((360.0 / 5 * i) + 18))).toFloat(),
                    (centerY + innerRadius * 0.5 * sin(Math.toRadians((360.0 / 5 * i) + 18))).toFloat()
                )
            }
            close()
        }

        // Both layers use white at 0.09 alpha, the first argument of copy. The outline is stroked,
        // so half of its 3dp width lies outside the path and the round joins reach past the radius
        // at the tips.
        drawPath(
            path = outerPath,
            color = Color.White.copy(.09f),
            style = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
        )

        // The fill is drawn after the outline, so any overlap would be painted twice and look
        // brighter. At the default size the 20dp gap between tip radii keeps the two apart.
        drawPath(
            path = innerFilledPath,
            color = Color.White.copy(.09f),
            style = Fill
        )
    }
}

/**
 * Renders the component at its 100dp default size in the IDE preview.
 */
@Preview
@Composable
fun PreviewHollowStarWithFilledInner() {
    HollowStarWithFilledInner()
}

/**
 * Draws only the stroked outline of the same star, with a 5dp stroke whose outer half extends
 * beyond the inscribed circle at the tips.
 */
@Composable
fun HollowStar(modifier: Modifier = Modifier.size(100.dp)) {
    Canvas(modifier = modifier) {
        val width = size.width
        val height = size.height
        val radius = minOf(width, height) / 2f

        val path = Path().apply {
            moveTo(
                (width / 2 + radius * cos(Math.toRadians(-18.0))).toFloat(),
                (height / 2 + radius * sin(Math.toRadians(-18.0))).toFloat()
            )

            for (i in 0 until 5) {
                lineTo(
                    (width / 2 + radius * cos(Math.toRadians((360.0 / 5 * i) - 18))).toFloat(),
                    (height / 2 + radius * sin(Math.toRadians((360.0 / 5 * i) - 18))).toFloat()
                )
                lineTo(
                    (width / 2 + radius * 0.5 * cos(Math.toRadians((360.0 / 5 * i) + 18))).toFloat(),
                    (height / 2 + radius * 0.5 * sin(Math.toRadians((360.0 / 5 * i) + 18))).toFloat()
                )
            }
            close()
        }

        drawPath(
            path = path,
            color = Color.White.copy(.09f),
            style = Stroke(width = 5.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
        )
    }
}

@Preview
@Composable
fun PreviewHollowStar() {
    HollowStar()
}

/**
 * Fills the star solid in the same translucent white. Because the path alternates tips and notches
 * in angular order, it never crosses itself, so the whole star is covered whatever the fill rule.
 */
@Composable
fun StarLines(modifier: Modifier = Modifier.size(100.dp)) {
    Canvas(modifier = modifier) {
        val width = size.width
        val height = size.height
        val radius = minOf(width, height) / 2f

        val path = Path().apply {
            moveTo(
                (width / 2 + radius * cos(Math.toRadians(-18.0))).toFloat(),
                (height / 2 + radius * sin(Math.toRadians(-18.0))).toFloat()
            )

            for (i in 0 until 5) {
                lineTo(
                    (width / 2 + radius * cos(Math.toRadians((360.0 / 5 * i) - 18))).toFloat(),
                    (height / 2 + radius * sin(Math.toRadians((360.0 / 5 * i) - 18))).toFloat()
                )
                lineTo(
                    (width / 2 + radius * 0.5 * cos(Math.toRadians((360.0 / 5 * i) + 18))).toFloat(),
                    (height / 2 + radius * 0.5 * sin(Math.toRadians((360.0 / 5 * i) + 18))).toFloat()
                )
            }
            close()
        }

        drawPath(
            path = path,
            color = Color.White.copy(.09f),
            style = Fill
        )
    }
}

/**
 * Paints an opaque yellow star and then a slightly smaller white star over it, which leaves a
 * yellow rim.
 */
@Composable
fun NestedStar(modifier: Modifier = Modifier.size(100.dp)) {
    Canvas(modifier = modifier) {
        val width = size.width
        val height = size.height
        val outerRadius = minOf(width, height) / 2f
        val centerX = width / 2f
        val centerY = height / 2f
        // The gap cuts the tip radius by 5dp. Notches sit at half the radius, so they move in only
        // 2.5dp, making the rim 5dp deep at the tips and thinner near the notches.
        val gap = 5.dp.toPx() // gap between the outer and inner star

        val outerPath = Path().apply {
            moveTo(
                (centerX + outerRadius * cos(Math.toRadians(-18.0))).toFloat(),
                (centerY + outerRadius * sin(Math.toRadians(-18.0))).toFloat()
            )

            for (i in 0 until 5) {
                lineTo(
                    (centerX + outerRadius * cos(Math.toRadians((360.0 / 5 * i) - 18))).toFloat(),
                    (centerY + outerRadius * sin(Math.toRadians((360.0 / 5 * i) - 18))).toFloat()
                )
                lineTo(
                    (centerX + outerRadius * 0.5 * cos(Math.toRadians((360.0 / 5 * i) + 18))).toFloat(),
                    (centerY + outerRadius * 0.5 * sin(Math.toRadians((360.0 / 5 * i) + 18))).toFloat()
                )
            }
            close()
        }

        // This uses the same vertex loop as outerPath on the reduced radius, so the inner star is
        // a uniform scale of the outer one about the center.
        val innerPath = Path().apply {
            val innerRadius = outerRadius - gap
            moveTo(
                (centerX + innerRadius * cos(Math.toRadians(-18.0))).toFloat(),
                (centerY + innerRadius * sin(Math.toRadians(-18.0))).toFloat()
            )

            for (i in 0 until 5) {
                lineTo(
                    (centerX + innerRadius * cos(Math.toRadians((360.0 / 5 * i) - 18))).toFloat(),
                    (centerY + innerRadius * sin(Math.toRadians((360.0 / 5 * i) - 18))).toFloat()
                )
                lineTo(
                    (centerX + innerRadius * 0.5 * cos(Math.toRadians((360.0 / 5 * i) + 18))).toFloat(),
                    (centerY + innerRadius * 0.5 * sin(Math.toRadians((360.0 / 5 * i) + 18))).toFloat()
                )
            }
            close()
        }

        // Order matters here: both layers are opaque fills, so drawing white before yellow would
        // hide the inner star completely.
        drawPath(
            path = outerPath,
            color = Color.Yellow,
            style = Fill
        )

        // If the shorter side is under 10dp, the inner radius is negative and the white star
        // points the opposite way, reaching past the yellow one.
        drawPath(
            path = innerPath,
            color = Color.White,
            style = Fill
        )
    }
}
