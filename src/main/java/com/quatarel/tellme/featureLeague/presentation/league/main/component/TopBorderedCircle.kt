/*
 * Draws the outline of a circle or wide ellipse on a Compose Canvas as two separate half-arcs: a
 * top half swept from the left edge and a bottom half swept from the right edge. TopBorderedCircle
 * sizes a transparent Box from an integer dp diameter. It stretches the arc bounds sideways by a
 * fraction so the curve can run past the box's sides, and either half can be hidden.
 * TopBottomBorderedCircle draws both halves of a true circle fitted to its fixed box. Each
 * composable has a preview.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * Draws a stroked outline inside a square of diameter dp; fraction sets how many canvas widths
 * wide the arc's bounding rectangle is, and showTopArc and showBottomArc switch each half on or
 * off.
 */
@Composable
fun TopBorderedCircle(
    modifier: Modifier = Modifier,
    diameter: Int = 657,
    showTopArc: Boolean = true,
    showBottomArc: Boolean = true,
    color: Color = Color.Gray.copy(alpha = 0.9f),
    fraction : Float = 1.38f
) {

    // The caller's modifier is chained after the fixed size and transparent background.
    Box(
        modifier = Modifier
            .size(diameter.dp)
            .background(Color.Transparent)
            .then(modifier)  ,
        contentAlignment = Alignment.TopStart
    ) {
        // The arc bounds keep the full canvas height but are fraction times the width wide,
        // centred horizontally. With the defaults, 657 dp × 1.38 ≈ 906.7 dp wide, so topLeftX ≈
        // (657 − 906.7) / 2 ≈ −124.8 dp, and the ellipse reaches about 125 dp past each side of
        // the box. The stroke is 2 dp, converted to pixels for the current density.
        Canvas(
            modifier = Modifier.fillMaxSize() ,
            onDraw = {

                val strokeWidth = 2.dp.toPx()

                val availableWidth = size.width
                val availableHeight = size.height

                // Scale the arc outside the viewport
                val scaledDiameter = size.width * fraction
                val topLeftX = (availableWidth - scaledDiameter) / 2
                val topLeftY = 0f

                val arcSize = Size(scaledDiameter, availableHeight)
                val arcTopLeft = Offset(topLeftX, topLeftY)

                // Top arc
                if (showTopArc) {
                    // Compose measures angles clockwise from three o'clock with y pointing down,
                    // so starting at 180° and sweeping 180° passes through 270°, the top of the
                    // ellipse.
                    drawArc(
                        color = color,
                        startAngle = 180f, // Start at the left edge of the circle
                        sweepAngle = 180f, // Half of the circle
                        useCenter = false,
                        topLeft = arcTopLeft,
                        size = arcSize,
                        style = Stroke(width = strokeWidth)
                    )
                }
                // Draw bottom arc if needed
                if (showBottomArc) {
                    // Starting at 0° and sweeping clockwise through 90° traces the lower half;
                    // both arcs share one bounding rectangle, so together they close the outline.
                    drawArc(
                        color = color,
                        startAngle = 0f, // Start at the right edge of the circle
                        sweepAngle = 180f, // Half of the circle
                        useCenter = false,
                        topLeft = arcTopLeft,
                        size = arcSize,
                        style = Stroke(width = strokeWidth)
                    )
                }
            }
        )

    }

}

/**
 * Renders the default 657 dp outline with the app theme, with a fillMaxWidth modifier passed in.
 */
@Composable
@Preview
fun PreviewTopBorderedCircle(){
    TellMeTheme {
        TopBorderedCircle(modifier = Modifier.fillMaxWidth())
    }
}

@Composable
fun TopBottomBorderedCircle() {
    Box(
        modifier = Modifier
            .size(657.dp)
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        TellMeTheme.colors.strokeOnPrimary
        // The radius is half the smaller canvas side, centred in the canvas; in the 657 dp square
        // that is 328.5 dp, so the bounds match the box exactly. A start angle of 360° is the same
        // position as 0°, so the second arc is the bottom half.
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                // Define the stroke width for the border
                val strokeWidth = 2.dp.toPx()

                // Calculate the radius of the circle
                val circleRadius = size.minDimension / 2f

                // Center of the circle
                val circleCenter = Offset(size.width / 2, size.height / 2)

                // Draw top border (semicircle)
                drawArc(
                    color = Color.Red,
                    startAngle = 180f, // Start at the left edge of the circle
                    sweepAngle = 180f, // Half of the circle
                    useCenter = false,
                    topLeft = Offset(circleCenter.x - circleRadius, circleCenter.y - circleRadius),
                    size = Size(circleRadius * 2f, circleRadius * 2f),
                    style = Stroke(width = strokeWidth)
                )

                // Draw bottom border (semicircle)
                drawArc(
                    color = Color.Red,
                    startAngle = 360f, // Start at the right edge of the circle
                    sweepAngle = 180f, // Half of the circle
                    useCenter = false,
                    topLeft = Offset(circleCenter.x - circleRadius, circleCenter.y - circleRadius),
                    size = Size(circleRadius * 2f, circleRadius * 2f),
                    style = Stroke(width = strokeWidth)
                )
            }
        )
    }
}

/**
 * Renders the red circle without wrapping it in the app theme.
 */
@Composable
@Preview
fun PreviewTopBottomBorderedCircle(){
    TopBottomBorderedCircle()
}
