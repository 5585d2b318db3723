/*
 * Gson-parsed claim response whose toData turns the optional rewards into the domain claim model.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.achievments.achievementsClaim

import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.DataAchievementsClaim
import com.google.gson.annotations.SerializedName

data class DataAchievementsClaimDto(
    @SerializedName("rewards")
    val rewards: RewardsDto?
) {
    /**
     * Null rewards stay null rather than becoming an empty Rewards.
     */
    fun toData(): DataAchievementsClaim {
        return DataAchievementsClaim(
            rewards = rewards?.toReward()
        )
    }
}
