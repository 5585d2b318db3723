/*
 * Renders a streak reward card whose colors, status text and icon all switch on one done flag.
 * RewardWidget stacks a vertical gradient background, a snow pattern, a left-aligned title and
 * status column, and a right-aligned 56dp image inside one Box. The private helpers supply the
 * theme color, string or drawable for each state.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.streak.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.patterns.SnowPattern
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun RewardWidget(
    title: String,
    days: Int,
    completed: Int,
    isDone: Boolean
) {
    // Padding comes before clip, so the rounded clip bounds the area 16dp inside the gradient
    // rather than its outer edge. Color.copy replaces alpha rather than multiplying it, so the
    // gradient stops run at 0.40, 0.45, 0.5, then 0.35 and 0.4.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        bgIsDoneTwo(isDone).copy(alpha = 0.40f),
                        bgIsDoneTwo(isDone).copy(alpha = 0.45f),
                        bgIsDoneTwo(isDone),
                        bgIsDoneOne(isDone).copy(alpha = 0.35f),
                        bgIsDoneOne(isDone).copy(alpha = 0.4f)
                    )
                ),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(16.dp)
            .clip(shape = RoundedCornerShape(16.dp))
    ) {
        // Placed first in the Box so it draws beneath the text column and image.
        SnowPattern(bgIsDoneOne(isDone).copy(alpha = 0.25f))

        Column(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TextTellMe(
                text = title,
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.header5
            )
            TextTellMe(
                text = textIsDone(isDone, days, completed),
                color = TellMeTheme.colors.textSubtitle2,
                style = TellMeTheme.typography.label3
            )
        }
        CustomImage(
            modifier = Modifier
                .size(56.dp, 56.dp)
                .align(Alignment.CenterEnd),
            resId = imageIsDone(isDone)
        )
    }
}

@Composable
private fun textIsDone(
    isDone: Boolean,
    days: Int,
    completed: Int
): String {
    // Done shows only the done string; otherwise days 7 and completed 3 give "4 " followed by the
    // days_left string.
    return if (isDone) {
        stringResource(R.string.done)
    } else {
        "${days - completed} ${stringResource(R.string.days_left)}"
    }
}

/**
 * Returns drawable ids, so unlike the other helpers it needs no composable context.
 */
private fun imageIsDone(isDone: Boolean): Int {
    return if (isDone) {
        R.drawable.img_success
    } else {
        R.drawable.ic_gift
    }
}

@Composable
private fun bgIsDoneOne(isDone: Boolean): Color {
    return if (isDone) {
        TellMeTheme.colors.bgSuccess
    } else {
        TellMeTheme.colors.bgPrimary400
    }
}

@Composable
private fun bgIsDoneTwo(isDone: Boolean): Color {
    return if (isDone) {
        // This 0.5 alpha survives only at the gradient's middle stop, because the other stops
        // override it with copy.
        TellMeTheme.colors.bgSuccessSpecial.copy(alpha = 0.5f)
    } else {
        TellMeTheme.colors.bgPinkSpecial.copy(alpha = 0.5f)
    }
}
