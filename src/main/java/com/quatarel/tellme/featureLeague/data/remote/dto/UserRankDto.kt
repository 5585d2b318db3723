package com.quatarel.tellme.featureLeague.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * One ranked user of a league or leaderboard list. Every field defaults to null, so absent JSON
 * keys stay null.
 */
data class UserRankDto(
    val id: Int? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("current_xp")
    val currentXp: Int? = null,
    val rank: Int? = null,
    @SerializedName("overall_level")
    val overallLevel: Int? = null,
    @SerializedName("joined_at")
    val joinedAt: String? = null
)
