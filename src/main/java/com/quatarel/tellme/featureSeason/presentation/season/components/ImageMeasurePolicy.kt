/*
 * Places a single child inside a box whose width is the maximum allowed and whose height is the
 * minimum allowed. The child is measured with the incoming constraints and shifted by an offset
 * taken from the step's data.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel

class ImageMeasurePolicy(private val stepsSummary: StepsSummaryModel) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Only the first measurable is measured and placed, and an empty list makes first() throw.
        val placeable = measurables.first().measure(constraints)
        return layout(constraints.maxWidth, constraints.minHeight) {
            // An xOffset of exactly 156 lands at 156 - 150 = 6. Any other value, such as 20, lands
            // at 20 + 600 = 620, and a missing offset lands at 600. The child is always raised by
            // 40 px, and placeRelative mirrors x in right-to-left layouts.
            placeable.placeRelative(
                if (stepsSummary.data?.xOffset == 156)
                    (stepsSummary.data?.xOffset ?: 0) - 150
                else
                    (stepsSummary.data?.xOffset ?: 0) + 600,
                -40
            )
        }
    }
}
