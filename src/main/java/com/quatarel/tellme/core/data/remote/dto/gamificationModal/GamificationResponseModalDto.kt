/*
 * Gson wrapper around the gamification entry list; converting it maps each entry to its domain
 * model, keeping order and size, so an empty list stays empty.
 */
package com.quatarel.tellme.core.data.remote.dto.gamificationModal

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationResponseModalModel
import com.google.gson.annotations.SerializedName

data class GamificationResponseModalDto(
    @SerializedName("gamification") val gamification: List<GamificationItemDto>
) {
    fun toGamificationResponseModalModel() = GamificationResponseModalModel(
        gamification = gamification.map { it.toGamificationItemModel() }
    )
}
