/*
 * Wraps a claim's rewards, which may be null.
 */
package com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim

data class DataAchievementsClaim(
    val rewards: Rewards?
)
