/*
 * Stacks three GoalProgressTrackerItem rows in a padded, full-width column, each given a fixed
 * ProgressModel and its own brush: a ShimmerBrush, a blue-to-cyan gradient and a single-color
 * green gradient. The samples cover partial progress with a gap between previous and current, a
 * larger scale, and a target already reached.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.domain.model.gamificationModal.ProgressModel
import com.quatarel.tellme.core.presentation.ui.component.shimmerBrush.ShimmerBrush

@Composable
fun GoalProgressTrackerItemLambda1() {

    // 1 to 8 of 10, so previous trails current by 7.
    val item1 = ProgressModel(
        previous = 1,
        current = 8,
        target = 10,
    )

    // 50 to 90 of 100, matching progressTotal 100 below.
    val item2 = ProgressModel(
        previous = 50,
        current = 90,
        target = 100,
    )

    // All three values are equal, so the goal is met with no change from previous.
    val item3 = ProgressModel(
        previous = 10,
        current = 10,
        target = 10,
    )

    val shimmerB = ShimmerBrush(
        targetValue = 1300f
    )
    val grad2 = Brush.linearGradient(
        listOf(Color.Blue, Color.Cyan)
    )
    // Both stops are green, so this gradient paints one flat color.
    val grad3 = Brush.linearGradient(
        listOf(Color.Green, Color.Green)
    )

    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // progressTotal (the bar's total) matches each sample's target, and previous stays at or
        // below current.
        GoalProgressTrackerItem(
            title = "A",
            progress = item1,
            progressTotal = 10,
            progressColor = Color.LightGray,
            progressBrush = shimmerB
        )
        GoalProgressTrackerItem(
            title = "B",
            progress = item2,
            progressTotal = 100,
            progressColor = Color.LightGray,
            progressBrush = grad2
        )
        GoalProgressTrackerItem(
            title = "C",
            progress = item3,
            progressTotal = 10,
            progressColor = Color.LightGray,
            progressBrush = grad3
        )
    }
}
