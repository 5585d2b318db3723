/*
 * Streak state: best score, current value and milestones, each possibly null.
 */
package com.quatarel.tellme.featureGamification.domain.model.streak

data class DataStreak(
    val bestScore: Int?,
    val current: Int?,
    val rewardStreak: List<RewardStreak>?,
)
