/*
 * Carries an active league's level, XP counts, top users, the user's own rank and position, cache
 * expiry and gamification items; every field defaults to null, so it can be built from partial
 * data.
 */
package com.quatarel.tellme.featureLeague.domain.model

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel

data class GetActiveLeagueModel(
    val level: Int? = null,
    val created: String? = null,
    val currentXp: Int? = null,
    val totalXp: Int? = null,
    val topUsers: List<UserRankModel?>? = null,
    val userRank: UserRankModel? = null,
    val cacheExpireTime: String? = null,
    val userPosition: Int? = null,
    val gamification: List<GamificationItemModel?>? = null
)
