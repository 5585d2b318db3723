/*
 * Models one achievement as nullable descriptive fields plus mutable per-user progress fields.
 */
package com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsList

/**
 * The var fields default to no progress, inactive, not new and unclaimed, so they may be left out
 * when constructing.
 */
data class DataAchievementsList(
    val id: Int?,
    val count: Int?,
    val description: String?,
    val gamificationFiled: String?,
    val iconUrl: String?,
    val iteration: Int?,
    val name: String?,
    val tittle: String?,
    var userIteration: Int = 0,
    var isActive: Boolean = false,
    var isNew: Boolean = false,
    var claimDate: String? = null
)
