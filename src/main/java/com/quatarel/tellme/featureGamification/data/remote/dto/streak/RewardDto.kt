/*
 * Holds one Gson-parsed streak reward, read from the JSON key streak_days, and copies it unchanged
 * into the domain RewardStreak.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.streak

import com.quatarel.tellme.featureGamification.domain.model.streak.RewardStreak
import com.google.gson.annotations.SerializedName

data class RewardDto(
    val done: Boolean,
    @SerializedName("streak_days") val streakDays: Int,
    val title: String
) {
    fun toReward(): RewardStreak {
        return RewardStreak(done, streakDays, title)
    }
}
