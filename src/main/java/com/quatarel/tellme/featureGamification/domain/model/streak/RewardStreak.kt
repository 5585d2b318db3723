/*
 * One streak milestone: a title, its day count and whether it is done.
 */
package com.quatarel.tellme.featureGamification.domain.model.streak

data class RewardStreak(
    val done: Boolean,
    val streakDays: Int,
    val title: String
)
