/*
 * Groups the hearts, coins, points and diamonds counts into one value.
 */
package com.quatarel.tellme.core.domain.model.user

data class RewardCount(
    val heartsCount: Int,
    val coinsCount: Int,
    val pointsCount: Int,
    val diamondsCount: Int
)
