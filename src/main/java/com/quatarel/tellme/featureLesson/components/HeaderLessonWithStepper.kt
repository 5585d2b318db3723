/*
 * Lesson header row with a close button on the left, a step bar filling the middle and a
 * season-reward badge on the right. The step bar gets weight(1f), so it takes all width left after
 * the close button and the fixed-size badge. The badge reads the top-level rewardSeason rather
 * than a parameter. When rewardSeason is null, the badge shows the medal drawable and 0.
 */
package com.quatarel.tellme.featureLesson.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.StepperSeperate
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.Close
import com.quatarel.tellme.featureSeason.presentation.season.components.rewardSeason

/**
 * Preview with defaults only, meaning zero steps and a no-op close action.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        HeaderLessonWithStepper()
    }
}

/**
 * Every parameter has a default, so the header renders with no arguments. step and totalSteps go
 * unchanged to StepperSeperate as current and totalSteps.
 */
@Composable
fun HeaderLessonWithStepper(
    modifier: Modifier = Modifier,
    step: Int = 0,
    totalSteps: Int = 0,
    onClose: () -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Close(onClick = { onClose() })
        // Passed steps use the warning color at 30% alpha, while the current and next steps share
        // the full color. As a result, only completed steps look dimmed.
        StepperSeperate(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            current = step,
            totalSteps = totalSteps,
            passedStepColor = TellMeTheme.colors.bgStatusColorsWarningBase.copy(alpha = 0.3f),
            currentStepColor = TellMeTheme.colors.bgStatusColorsWarningBase,
            nextStepColor = TellMeTheme.colors.bgStatusColorsWarningBase
        )
        // Current season reward, falling back to a medal icon and zero
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomImage(
                modifier = Modifier.size(24.dp),
                resId = rewardSeason?.icon ?: R.drawable.img_medal,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(TellMeTheme.spacing.space6))
            // A null reward renders as "0", and a value of 5 renders as "5".
            TextTellMe(
                text = (rewardSeason?.value ?: 0).toString(),
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.label3
            )
        }
    }
}
