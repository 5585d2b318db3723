package com.quatarel.tellme.featureLeague.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * toEntity never sets id, so each insert of an entity it builds gets a new generated key.
 */
@Entity(tableName = "leaderboard_info")
data class LeagueBoardEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val userOverallLevel: Int?,
    val cacheExpireTime: String?,
    val userJoinedAt: String?,
    val userPosition: Int?,
    val userRank: String?,
    val topUsers: String?,
)
