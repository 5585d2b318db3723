/*
 * Renders one lazy-list row for a gamification item. Its four reward counts select a goal type,
 * and that type supplies the progress color, brush and right-hand image of the tracker. The left
 * icon comes from the item's kind code.
 */
package com.quatarel.tellme.core.presentation.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.GoalProgressTrackerItem
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.bgColor
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.bgProgressBarColor
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.imageRight
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.returnTypeGoals

@Composable
fun LazyItemScope.GamificationModalItem(
    items: List<GamificationItemModel>,
    index: Int
) {
    // Throws IndexOutOfBoundsException when index is outside 0 until items.size.
    val item = items[index]
    // The single goal type derived here drives three visuals below, so all of them change together
    // when the reward counts change.
    val typeGoals = returnTypeGoals(
        coin = item.coin,
        xp = item.xp,
        heart = item.heart,
        diamond = item.diamond
    )
    // iconResId is null when item.kind has no image, e.g. 0 or an unknown code.
    GoalProgressTrackerItem(
        title = item.title,
        progress = item.progress,
        progressTotal = item.progress.target,
        progressColor = bgColor(typeGoals),
        progressBrush = bgProgressBarColor(typeGoals),
        progressPainter = painterResource(id = imageRight(typeGoals)),
        iconResId = GamificationKind.getImageByKindGamification(item.kind)
    )
    // The spacer follows every row, including the last one.
    Spacer(Modifier.height(TellMeTheme.spacing.space12))
}
