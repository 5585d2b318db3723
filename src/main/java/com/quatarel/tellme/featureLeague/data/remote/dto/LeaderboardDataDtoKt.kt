/*
 * Turns leaderboard DTOs into domain models, mapping every list entry through the per-user mapper
 * below.
 */
package com.quatarel.tellme.featureLeague.data.remote.dto

import com.quatarel.tellme.featureLeague.domain.model.LeaderboardDataModel
import com.quatarel.tellme.featureLeague.domain.model.UserRankModel

/**
 * Nullable lists stay null, not empty, and scalar fields pass through unchanged.
 */
fun LeaderboardDataDto.toDomainModel(): LeaderboardDataModel {
    return LeaderboardDataModel(
        topUsers = topUsers?.map { it.toDomainModel() },
        userRankList = userRank?.map { it.toDomainModel() },
        cacheExpireTime = cacheExpireTime,
        userPosition = userPosition,
        userOverallLevel = userOverallLevel,
        userJoinedAt = userJoinedAt
    )
}

/**
 * Swaps missing required values for fallbacks: an id of -1, a first name of "Unknown", an empty
 * last name, and zero XP and rank. Avatar, level and join date keep null.
 */
fun UserRankDto.toDomainModel(): UserRankModel {
    return UserRankModel(
        id = id ?: -1,
        firstName = firstName ?: "Unknown",
        lastName = lastName ?: "",
        avatarUrl = avatarUrl,
        currentXp = currentXp ?: 0,
        rank = rank ?: 0,
        overallLevel = overallLevel,
        joinedAt = joinedAt
    )
}
