/*
 * Gson model holding four reward totals, each read as an Int from its snake_case JSON key.
 */
package com.quatarel.tellme.core.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RewardCountDataDto(
    @SerializedName("coins_count")
    val coinsCount: Int,
    @SerializedName("diamonds_count")
    val diamondsCount: Int,
    @SerializedName("hearts_count")
    val heartsCount: Int,
    @SerializedName("points_count")
    val pointsCount: Int
)
