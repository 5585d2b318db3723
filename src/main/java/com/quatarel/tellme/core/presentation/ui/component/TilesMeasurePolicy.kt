package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

// Lays children out in a row: equal widths when they don't fit, otherwise
// each keeps its intrinsic width plus an equal share of the leftover space.
internal object TilesMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children it still takes the full max width, and the max height when bounded.
        if (measurables.isEmpty()) {
            return layout(constraints.maxWidth, if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight) {}
        }
        val intrinsicMeasurables = measurables.map { measurable ->
            measurable.maxIntrinsicWidth(constraints.maxHeight)
        }
        val width1 = intrinsicMeasurables.sum()
        val placeables: List<Placeable> = if (width1 > constraints.maxWidth) {
            // Example: maxWidth 300, three children give 100 each; any integer-division remainder
            // stays blank at the end.
            val width = constraints.maxWidth / measurables.size
            val newConstraint = constraints.copy(minWidth = width, maxWidth = width)
            measurables.map { measurable ->
                measurable.measure(newConstraint)
            }
        } else {
            // Example: maxWidth 300, intrinsic widths 50, 70, 80 leave 100; 100 / 3 = 33 each,
            // giving 83, 103, 113 and 1px unused.
            val recalculateWidth = (constraints.maxWidth - width1) / measurables.size
            measurables.mapIndexed { index, measurable ->
                val width = intrinsicMeasurables[index] + recalculateWidth
                measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
            }
        }
        // Reports the full max width, and the full max height when bounded (else the tallest
        // child's height). Children go at the top; placeRelative mirrors x in right-to-left layouts.
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight
        else placeables.maxOf { it.height }.coerceAtLeast(constraints.minHeight)
        return layout(constraints.maxWidth, height) {
            var currentXPosition = 0
            placeables.forEach {
                it.placeRelative(currentXPosition, 0)
                currentXPosition += it.width
            }
        }
    }
}
