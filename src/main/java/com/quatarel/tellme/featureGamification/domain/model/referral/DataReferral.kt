/*
 * Referral code, reward value and reward tiers; every field is nullable.
 */
package com.quatarel.tellme.featureGamification.domain.model.referral

data class DataReferral(
    val referralReward: Int?,
    val referralCode: String?,
    val rewardReferral: List<Reward>?,
)
