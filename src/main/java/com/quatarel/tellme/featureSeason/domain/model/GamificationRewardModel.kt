/*
 * Four nullable reward counts with no defaults, so callers must pass each one, even null.
 */
package com.quatarel.tellme.featureSeason.domain.model

data class GamificationRewardModel(
    val coin: Int?,
    val diamond: Int?,
    val heart: Int?,
    val xp: Int?
)
