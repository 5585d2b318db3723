/*
 * Groups a completed-goal count with a list of gamification entries.
 */
package com.quatarel.tellme.featureGamification.domain.model.gamification

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel

/**
 * The gamification item list defaults to null when it is not given.
 */
data class DataGamification(
    val completedGoals: Int,
    val gamificationList: List<Gamification>,
    val gamification: List<GamificationItemModel>? = null
)
