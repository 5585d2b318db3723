/*
 * A named reward tier with currency amounts, a count and an earned flag.
 */
package com.quatarel.tellme.featureGamification.domain.model.referral

data class Reward(
    val coin: Int,
    val count: Int,
    val diamond: Int,
    val hasEarned: Boolean,
    val heart: Int,
    val name: String,
    val xp: Int
)
