/*
 * Draws a step's 40 dp icon, scaled to fit, from the drawable resource in the step data. A book
 * image is used when the data or its image is absent. Callers hold one instance per step and draw
 * it by invoking it as a function.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel

class StepImage(private val stepsSummary: StepsSummaryModel) {
    @Composable
    operator fun invoke() {
        CustomImage(
            modifier = Modifier
                .size(40.dp),
            resId =
            stepsSummary.data?.image ?: R.drawable.img_book,
            contentScale = ContentScale.Fit
        )
    }
}
