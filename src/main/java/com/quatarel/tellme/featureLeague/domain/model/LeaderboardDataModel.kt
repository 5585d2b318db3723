/*
 * Pairs leaderboard rank lists with the current user's rank, position, overall level and join
 * time, every field defaulting to null.
 */
package com.quatarel.tellme.featureLeague.domain.model

data class LeaderboardDataModel(
    val topUsers: List<UserRankModel?>? = null,
    val userRankList: List<UserRankModel?>? = null,
    val userRank: UserRankModel? = null,
    val cacheExpireTime: String? = null,
    val userPosition: Int? = null,
    val userOverallLevel: Int? = null,
    val userJoinedAt: String? = null,
)
