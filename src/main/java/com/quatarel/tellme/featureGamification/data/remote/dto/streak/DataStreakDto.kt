/*
 * Holds the Gson-parsed streak payload and converts it to the domain DataStreak, mapping each
 * reward through RewardDto.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.streak

import com.quatarel.tellme.featureGamification.domain.model.streak.DataStreak
import com.google.gson.annotations.SerializedName

data class DataStreakDto(
    @SerializedName("best_score") val bestScore: Int?,
    val current: Int?,
    val rewards: List<RewardDto>?
) {
    fun toUserStreakData(): DataStreak {
        // A null rewards list stays null rather than becoming empty.
        return DataStreak(bestScore, current, rewards?.map { it.toReward() })
    }
}
