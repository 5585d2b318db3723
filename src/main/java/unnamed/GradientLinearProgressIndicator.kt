/*
 * Draws a 20dp-tall rounded progress bar on a Canvas and drives it with a timed, animated fill.
 * CustomProgressBar keeps a target fraction in state, and a LaunchedEffect keyed on isLoading
 * raises that target on a fixed schedule. animateFloatAsState eases the drawn value toward each
 * new target, and that value goes to the drawing function. The drawing function paints a
 * full-width background, then a gradient rectangle whose width is that fraction of the canvas. A
 * demo screen hosts the bar in a centered column.
 */
package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

import kotlinx.coroutines.delay

/**
 * progress is multiplied straight into the canvas width, so 0.5 on a 300px-wide canvas fills
 * 150px.
 */
@Composable
fun GradientLinearProgressIndicatorWithBackground(
    progress: Float,
    colors: List<Color> = listOf(TellMeTheme.colors.bgPrimary400, TellMeTheme.colors.bgPrimary800),
    backgroundColor: Color = TellMeTheme.colors.bgContainer3,
    cornerRadius: Dp = 10.dp,
    modifier: Modifier = Modifier
) {
    // Clipping to the same radius used for both rectangles keeps the painted shapes inside one
    // rounded outline.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(20.dp)
            .clip(RoundedCornerShape(cornerRadius))
    ) {
        val width = size.width
        val height = size.height

        // Gradient brush for the progress portion
        val brush = Brush.horizontalGradient(colors)

        // Draw background
        drawRoundRect(
            color = backgroundColor,
            topLeft = Offset(0f, 0f),
            size = Size(width, height),
            cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
            style = Fill // Use Fill style for drawing the background
        )

        // Draw progress with gradient
        drawRoundRect(
            brush = brush,
            topLeft = Offset(0f, 0f),
            size = Size(width * progress, height),
            cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()),
            style = Fill // Use Fill style for drawing the progress
        )
    }
}

@Composable
fun CustomProgressBar(isLoading: Boolean = false) {
    // This holds the step value the schedule writes, while progress below trails it over each 500
    // ms tween.
    var targetProgress by remember { mutableStateOf(0f) }

    val progress by animateFloatAsState(
        targetValue = targetProgress,
        animationSpec = tween(durationMillis = 500) // Adjust duration for smooth animation
    )

    val coroutineScope = rememberCoroutineScope()

    // Keying on isLoading restarts the effect, cancelling any running schedule, whenever the flag
    // flips; when not loading the target jumps to 1 so the bar animates full.
    LaunchedEffect(isLoading) {
        if (!isLoading) {
            targetProgress = 1f
            return@LaunchedEffect
        }

        targetProgress = 0f
        // Each step: target progress and the delay before reaching it
        val progressSteps = listOf(
            0.25f to 1000L,
            0.333f to 1000L,
            0.50f to 1000L,
            0.666f to 5000L,
            0.75f to 12000L,
            0.875f to 10000L,
        )

        // Delays add up, so targets land at 0.25 after 1 s, 0.333 at 2 s, 0.5 at 3 s, 0.666 at 8
        // s, 0.75 at 20 s and 0.875 at 30 s.
        for ((value, duration) in progressSteps) {
            delay(duration)
            if (!isLoading) break
            targetProgress = value
        }

        // Once every step has run, the bar is sent to full without further delay.
        if (isLoading) {
            targetProgress = 1f
        }
    }

    // Only progress is passed, so colors, background and corner radius come from the theme
    // defaults.
    GradientLinearProgressIndicatorWithBackground(
        progress = progress,
    )
}

@Composable
fun MyScreenWithRepeatingBackgroundGradientCanvas() {
    // Starting true launches the timed schedule on first composition.
    var isLoading by remember { mutableStateOf(true) } // Set to true to show the progress bar

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Include the CustomProgressBar composable
        CustomProgressBar(isLoading = isLoading)

        Spacer(modifier = Modifier.height(20.dp))
    }
}
