/*
 * Holds one Gson-parsed referral reward entry, which toRewardReferral copies field by field into
 * the domain Reward.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.referral

import com.quatarel.tellme.featureGamification.domain.model.referral.Reward
import com.google.gson.annotations.SerializedName

data class RewardReferralDto(
    val coin: Int,
    val count: Int,
    val diamond: Int,
    @SerializedName("has_earned") val hasEarned: Boolean,
    val heart: Int,
    val name: String,
    val xp: Int
) {
    fun toRewardReferral(): Reward {
        // The arguments are positional, so their order must match the parameter order of Reward's
        // constructor.
        return Reward(coin, count, diamond, hasEarned, heart, name, xp)
    }
}
