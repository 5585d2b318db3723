/*
 * Pairs past claims with the user's progress counters; either may be null.
 */
package com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsHistory

data class DataAchievementsHistoryList(
    val claimedAchievements: List<ClaimedAchievement>?,
    val userAchievements: UserAchievements?
)
