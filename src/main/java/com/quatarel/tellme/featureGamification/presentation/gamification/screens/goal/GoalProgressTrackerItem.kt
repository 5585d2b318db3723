/*
 * Shows a goal card with an optional icon, a title and a progress bar whose fill animates from a
 * previous value to a current one. A remembered Animatable holds the shown value. A LaunchedEffect
 * keyed on the progress model drives that value in two tweens, and each frame's value is read into
 * the bar.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.domain.model.gamificationModal.ProgressModel
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.CustomProgressBar
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * Every parameter is nullable with a null default, so callers pass only what they have. The bar
 * takes a color, brush and painter as given and leaves the choice among them to CustomProgressBar.
 */
@Composable
fun GoalProgressTrackerItem(title:String? = null, progress: ProgressModel? = null, progressTotal: Int? = null,
                            progressColor: Color? = null, progressBrush: Brush? = null,
                            progressPainter: Painter? = null, iconResId: Int? = null
) {
    // Starts at 0 and survives recomposition, so the bar keeps its last value between progress
    // updates.
    val animatedProgress = remember { Animatable(0f) }

    // A new progress instance restarts this block and cancels any animation still running from the
    // previous one.
    LaunchedEffect(progress) {
        progress
            ?: return@LaunchedEffect
        // Snapping first makes each update start from the model's previous value, not from
        // wherever the last animation stopped.
        animatedProgress.snapTo(progress.previous.toFloat())
        // The first phase covers most of the distance quickly. With previous 20 and current 80 it
        // goes to 70. With previous 50 and current 30, the value 20 is raised to 50, so the fill
        // holds at 50 here.
        animatedProgress.animateTo(
            targetValue = (progress.current - 10).coerceAtLeast(progress.previous).toFloat(),
            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing)
        )

        // The slower ease-out phase settles on the exact current value, which also carries a
        // decrease, such as 50 down to 30.
        animatedProgress.animateTo(
            targetValue = progress.current.toFloat(),
            animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing)
        )
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TellMeTheme.colors.bgContainer4,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon
        if (iconResId != null)
            // Without an icon the text column starts at the card's padding edge.
            CustomImage(
                modifier = Modifier.size(42.dp),
                resId = iconResId,
                contentScale = ContentScale.Fit
            )
        // Text & Progress
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null title renders as empty text.
            TextTellMe(
                text = title?:"",
                color = TellMeTheme.colors.textOnPrimary,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header6
            )
            // Reading value here recomposes on each animation frame. toInt truncates, so 64.8
            // shows as 64. A missing progressTotal is passed as 0.
            CustomProgressBar(current = animatedProgress.value.toInt(),
                total = progressTotal?:0,color=progressColor, brush=progressBrush, painter = progressPainter)

        }
    }
}

/**
 * The theme wraps no content, so this preview shows only the background.
 */
@Preview(showBackground = true)
@Composable
fun GoalProgressTrackerItemPreview() {
    TellMeTheme {

    }
}
