/*
 * Holds one leaderboard response as Gson reads it, with keys taken from the annotations. Every
 * field is nullable and defaults to null, so absent keys stay null until the mappers substitute
 * values.
 */
package com.quatarel.tellme.featureLeague.data.remote.dto

import com.google.gson.annotations.SerializedName

data class LeaderboardDataDto(

    @SerializedName("top_20_users")
    val topUsers: List<UserRankDto>? = null,

    @SerializedName("user_rank")
    val userRank: List<UserRankDto>? = null,

    @SerializedName("cache_expire_time")
    val cacheExpireTime: String? = null,

    @SerializedName("user_position")
    val userPosition: Int? = null,

    @SerializedName("user_overall_level")
    val userOverallLevel: Int? = null,

    @SerializedName("user_joined_at")
    val userJoinedAt: String? = null
)
