/*
 * Maps the user gamification response, a completed-goal count plus two lists, to the domain
 * DataGamification by converting each list element to its domain model.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.gamification

import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.quatarel.tellme.featureGamification.domain.model.gamification.DataGamification
import com.google.gson.annotations.SerializedName

data class DataUserGamificationDto(
    @SerializedName("completed_goals")
    val completedGoals: Int,
    @SerializedName("gamification_list")
    val gamificationList: List<GamificationDto>,
    val gamification: List<GamificationItemDto>? = null
) {
    /**
     * The gamification list stays null when absent instead of becoming empty, while
     * gamificationList is always mapped.
     */
    fun toData() = DataGamification(
        completedGoals,
        gamificationList.map { it.toGamification() },
        gamification?.map { it.toGamificationItemModel() })
}
