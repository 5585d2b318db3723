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

    // The three samples cover low, near-full and complete progress: 8 of 10, 90 of 100 and 10 of
    // 10 sentences.
    val item1 = ProgressModel(
        wordStudiedCount = 1,
        finishedSentenceCount = 8,
        allSentencesCount = 10,
    )

    val item2 = ProgressModel(
        wordStudiedCount = 50,
        finishedSentenceCount = 90,
        allSentencesCount = 100,
    )

    val item3 = ProgressModel(
        wordStudiedCount = 10,
        finishedSentenceCount = 10,
        allSentencesCount = 10,
    )

    // Each item gets a different brush so the shimmer, a two-color gradient and a single-color
    // fill can be compared.
    val shimmerB = ShimmerBrush(
        targetValue = 1300f
    )
    val grad2 = Brush.linearGradient(
        listOf(Color.Blue, Color.Cyan)
    )
    // Both stops are the same color, which gives a solid fill through the Brush parameter.
    val grad3 = Brush.linearGradient(
        listOf(Color.Green, Color.Green)
    )

    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // allCardCount matches each sample's sentence total, and wordStudiedCount stays at or
        // below it.
        GoalProgressTrackerItem(
            title = "A",
            progressModel = item1,
            allCardCount = 10,
            bgGoalTracker = Color.LightGray,
            brush = shimmerB
        )
        GoalProgressTrackerItem(
            title = "B",
            progressModel = item2,
            allCardCount = 100,
            bgGoalTracker = Color.LightGray,
            brush = grad2
        )
        GoalProgressTrackerItem(
            title = "C",
            progressModel = item3,
            allCardCount = 10,
            bgGoalTracker = Color.LightGray,
            brush = grad3
        )
    }
}
