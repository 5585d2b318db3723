/*
 * Reward amounts from a claim, matched by Gson to JSON keys named exactly like the fields, since
 * no SerializedName is given.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.achievments.achievementsClaim

import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.Rewards

data class RewardsDto(
    val coin: Int?,
    val diamond: Int?,
    val heart: Int?,
    val xp: Int?
) {
    /**
     * Copies each nullable amount unchanged, so a missing amount stays null.
     */
    fun toReward(): Rewards {
        return Rewards(
            coin = coin,
            diamond = diamond,
            heart = heart,
            xp = xp
        )
    }
}
