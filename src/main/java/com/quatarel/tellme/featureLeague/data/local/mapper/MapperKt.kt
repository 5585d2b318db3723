@file:JvmName("MapperKt")

package com.quatarel.tellme.featureLeague.data.local.mapper

import com.quatarel.tellme.featureLeague.data.local.entity.LeagueBoardEntity
import com.quatarel.tellme.featureLeague.domain.model.LeaderboardDataModel
import com.quatarel.tellme.featureLeague.domain.model.UserRankModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

private val gson = Gson()

fun LeagueBoardEntity.toDomainModel(): LeaderboardDataModel {
    // The anonymous TypeToken keeps the List element type, which would otherwise be erased, so
    // each entry parses as a UserRankModel.
    return LeaderboardDataModel(
        topUsers = gson.fromJson(topUsers, object : TypeToken<List<UserRankModel>>() {}.type),
        userRank = gson.fromJson<UserRankModel>(
            userRank,
            object : TypeToken<UserRankModel>() {}.type
        ),
        cacheExpireTime = this.cacheExpireTime,
        userPosition = this.userPosition,
        userOverallLevel = this.userOverallLevel,
        userJoinedAt = this.userJoinedAt
    )
}

fun LeaderboardDataModel.toEntity(): LeagueBoardEntity {
    // Gson writes a null value as the text "null", which fromJson reads back as null.
    val topUsers = gson.toJson(this.topUsers)
    val userRank = gson.toJson(this.userRank)
    return LeagueBoardEntity(
        cacheExpireTime = this.cacheExpireTime,
        userPosition = this.userPosition,
        userOverallLevel = this.userOverallLevel,
        userRank = userRank,
        topUsers = topUsers,
        userJoinedAt = this.userJoinedAt,
    )
}
