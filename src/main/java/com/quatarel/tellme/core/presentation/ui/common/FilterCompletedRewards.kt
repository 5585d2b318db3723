/*
 * Turns the gamification items whose progress has reached its target into reward entries, kept in
 * the items' order, each with the item's four amounts, its title and an icon picked from those
 * amounts.
 */
package com.quatarel.tellme.core.presentation.ui.common

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.Rewards
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.imageRightDelete
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.returnTypeGoals

fun filterCompletedRewards(gamificationItems: List<GamificationItemModel>): List<Rewards> {
    val filteredRewards = mutableListOf<Rewards>()

    for (item in gamificationItems) {
        val progress = item.progress
        val current = progress.current
        val target = progress.target

        // Only an exact match counts: current 5 of target 5 is kept, but 3 of 5 is skipped, and so
        // is 6 of 5.
        if (current == target) {
            // The four amounts together give the goal type, and the goal type alone picks the
            // reward's icon.
            val typeGoals = returnTypeGoals(item.coin, item.xp, item.heart, item.diamond)

            val reward = Rewards(
                coin = item.coin,
                diamond = item.diamond,
                heart = item.heart,
                xp = item.xp,
                title = item.title,
                icon = imageRightDelete(typeGoals),
            )
            filteredRewards.add(reward)
        }
    }

    // An empty input, or one with no completed item, gives an empty list.
    return filteredRewards
}
