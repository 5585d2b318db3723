package com.quatarel.tellme.featureLeague.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * toEntity never sets id, so every entity it builds shares primary key 0.
 */
@Entity(tableName = "league_data_table")
data class LeagueBoardEntity(
    @PrimaryKey(autoGenerate = false) val id: Int = 0,
    val userOverallLevel: Int?,
    val cacheExpireTime: String?,
    val userJoinedAt: String?,
    val userPosition: Int?,
    val userRank: String?,
    val topUsers: String?,
)
