/*
 * Records one claim with its achievement number, iteration and date string.
 */
package com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsHistory

data class ClaimedAchievement(
    val achievement: Int,
    val userIteration: Int,
    val claimDate: String
)
