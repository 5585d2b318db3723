/*
 * Gson shape of a badge record, where any key missing from the JSON leaves its field null.
 */
package com.quatarel.tellme.featureLeague.data.remote.dto

import com.google.gson.annotations.SerializedName

data class BadgeDto(
    val achievement: Int? = null,
    @SerializedName("user_iteration")
    val userIteration: Int? = null,
    @SerializedName("claim_date")
    val claimDate: String? = null
)
