package com.quatarel.tellme.featureSeason.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "seasons")
data class SeasonEntity(
    @PrimaryKey val seasonId: Int,

    // Top-level simple types
    val fifthSeasonExam: String?,
    val fifthOffset: Int?,
    val seasonReviewOffset: Int?,
    val grammarRulesJson: String?,   // store JSON instead of List
    val seasonReviewExam: String?,
    val stepsSummaryJson: String?,
    val wordsJson: String?           // store JSON instead of List
)
