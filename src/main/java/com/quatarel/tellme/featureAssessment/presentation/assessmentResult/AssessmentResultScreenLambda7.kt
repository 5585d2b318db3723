/*
 * Wraps six drawing parameters in a DrawScope function object whose invoke passes them, with the
 * DrawScope last, to drawLevelIndicator.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResult

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density

// Draw callback that forwards its captured values to the screen's drawing routine
private class AssessmentResultScreenLambda7(
    val index: Int,
    val density: Density,
    val width: Float,
    val height: Float,
    val color: Long,
    val strokeWidth: Float
) : Function1<DrawScope, Unit> {
    /**
     * The color is held as a raw Long rather than a Compose Color and reaches drawLevelIndicator
     * unchanged.
     */
    override fun invoke(p1: DrawScope) {
        return drawLevelIndicator(
            index,
            density,
            width,
            height,
            color,
            strokeWidth,
            p1
        )
    }
}
