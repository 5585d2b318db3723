/*
 * One claimed achievement from the history response; Gson maps the snake_case keys user_iteration
 * and claim_date onto these fields.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.achievments.achievementsHistory

import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsHistory.ClaimedAchievement
import com.google.gson.annotations.SerializedName

data class ClaimedAchievementDto(
    val achievement: Int,
    @SerializedName("user_iteration")
    val userIteration: Int,
    @SerializedName("claim_date")
    val claimDate: String
) {
    /**
     * The arguments are passed by position, so their order must follow the domain constructor.
     * claimDate is passed on as the raw string, unparsed.
     */
    fun toClaimedAchievement(): ClaimedAchievement {
        return ClaimedAchievement(
            achievement,
            userIteration,
            claimDate
        )
    }
}
