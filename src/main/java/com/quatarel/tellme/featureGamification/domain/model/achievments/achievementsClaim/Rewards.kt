/*
 * Reward amounts from a claim; each of them may be null.
 */
package com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim

data class Rewards(
    val coin: Int?,
    val diamond: Int?,
    val heart: Int?,
    val xp: Int?,

    val title: String? = null,
    val icon: Int? = null
)
