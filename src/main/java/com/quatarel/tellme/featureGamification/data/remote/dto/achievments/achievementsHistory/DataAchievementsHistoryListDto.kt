/*
 * Achievement history response holding the user's achievement data and the claimed entries, with
 * toData mapping both into domain types.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.achievments.achievementsHistory

import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsHistory.DataAchievementsHistoryList
import com.google.gson.annotations.SerializedName

data class DataAchievementsHistoryListDto(
    @SerializedName("user_achievements")
    val userAchievements: UserAchievementsDto?,
    @SerializedName("claimed_achievements")
    val claimedAchievement: List<ClaimedAchievementDto>?
) {
    /**
     * Arguments are positional and come in the reverse of their declaration order here. A null
     * claimed list stays null, and an empty one maps to an empty list.
     */
    fun toData(): DataAchievementsHistoryList {
        return DataAchievementsHistoryList(
            claimedAchievement?.map { it.toClaimedAchievement() },
            userAchievements?.toUserAchievements()
        )
    }
}
