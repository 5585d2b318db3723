package com.quatarel.tellme.featureLeague.data.remote.dto

import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null so missing keys still parse. The "members" array is read into
 * topUsers.
 */
data class GetActiveLeagueDto(
    val level: Int? = null,
    val created: String? = null,
    @SerializedName("current_xp")
    val currentXp: Int? = null,
    @SerializedName("total_xp")
    val totalXp: Int? = null,
    @SerializedName("cache_expire_time")
    val cacheExpireTime: String? = null,
    @SerializedName("members")
    val topUsers: List<UserRankDto>? = null,
    @SerializedName("user_position")
    val userPosition: Int? = null,
    val gamification: List<GamificationItemDto>? = null,
)
