/*
 * Draws two progress indicators: a continuous bar painted on a Canvas, and a segmented stepper of
 * weighted Boxes in a Row. Neither keeps state, so both are recomputed from their arguments on
 * each recomposition.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * A rounded track filled up to progress (0..1) with a dot at the end of the fill. The track takes
 * the modifier's height; the dot is as tall as the track.
 */
@Composable
fun ProgressBarTellMe(
    progress: Float,
    modifier: Modifier = Modifier,
    progressBarBackgroundColor: Color = TellMeTheme.colors.bgSurfaceSelected,
    progressBarFillColor: Color = TellMeTheme.colors.bgPrimary400,
    progressBarDotColor: Color = TellMeTheme.colors.bgPrimary,
) {
    Canvas(modifier = modifier.fillMaxWidth()) {
        // Half the height as the corner radius gives fully round ends; for example, a 12 dp track
        // gets 6 dp corners.
        val radius = CornerRadius(size.height / 2, size.height / 2)
        drawRoundRect(progressBarBackgroundColor, cornerRadius = radius)
        // Out-of-range progress is clamped, so 1.4 fills the whole width and a negative value
        // fills nothing.
        val fillWidth = size.width * progress.coerceIn(0f, 1f)
        drawRoundRect(progressBarFillColor, size = Size(fillWidth, size.height), cornerRadius = radius)
        // At zero fill no dot is drawn, so an empty bar shows only the track.
        if (fillWidth > 0f) {
            // The dot's centre sits half a height back from the fill's end, but never closer than
            // half a height to the start, so it stays inside the track. For width 200, height 12
            // and progress 0.02, the fill is 4, and 4 − 6 = −2 is raised to 6.
            drawCircle(
                progressBarDotColor,
                radius = size.height / 2,
                center = Offset((fillWidth - size.height / 2).coerceAtLeast(size.height / 2), size.height / 2)
            )
        }
    }
}

/**
 * One segment per step: steps before current in passedStepColor, current in currentStepColor, the
 * rest in nextStepColor. current counts from 0.
 */
@Composable
fun StepperSeperate(
    current: Int,
    totalSteps: Int,
    passedStepColor: Color,
    currentStepColor: Color,
    nextStepColor: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
    ) {
        // A totalSteps of zero or less draws nothing. A current below 0 marks every step as next;
        // a current at or past totalSteps marks every step as passed.
        repeat(totalSteps) { index ->
            val color = when {
                index < current -> passedStepColor
                index == current -> currentStepColor
                else -> nextStepColor
            }
            // weight(1f) splits the width left after the space4 gaps equally among the segments.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .background(color, TellMeTheme.shapes.r100)
            )
        }
    }
}
