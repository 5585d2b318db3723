/*
 * Turns the nullable active-league DTO into GetActiveLeagueModel, mapping each member and
 * gamification item through its own converter.
 */
@file:JvmName("GetActiveLeagueDtoKt")

package com.quatarel.tellme.featureLeague.data.remote.dto

import com.quatarel.tellme.featureLeague.domain.model.GetActiveLeagueModel

fun GetActiveLeagueDto.toDomainModel(): GetActiveLeagueModel {
    // Missing level and XP values become 0, created becomes empty and members an empty list, while
    // gamification, cacheExpireTime and userPosition may stay null.
    return GetActiveLeagueModel(
        level = this.level ?: 0,
        created = this.created.orEmpty(),
        currentXp = this.currentXp ?: 0,
        totalXp = this.totalXp ?: 0,
        topUsers = this.topUsers?.map { it.toDomainModel() } ?: emptyList(),
        gamification = this.gamification?.map { it.toGamificationItemModel() },
        cacheExpireTime = this.cacheExpireTime,
        userPosition = this.userPosition
    )
}
