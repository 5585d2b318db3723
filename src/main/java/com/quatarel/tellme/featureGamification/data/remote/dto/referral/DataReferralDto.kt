/*
 * Holds the referral payload parsed by Gson and converts it to the domain DataReferral, mapping
 * each reward through RewardReferralDto.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.referral

import com.quatarel.tellme.featureGamification.domain.model.referral.DataReferral
import com.google.gson.annotations.SerializedName

data class DataReferralDto(
    @SerializedName("referral_reward") val referralReward: Int?,
    @SerializedName("referral_code") val referralCode: String?,
    val rewards: List<RewardReferralDto>?
) {
    fun toDataReferral(): DataReferral {
        // A null rewards list stays null here rather than becoming empty.
        return DataReferral(referralReward, referralCode, rewards?.map { it.toRewardReferral() })
    }
}
