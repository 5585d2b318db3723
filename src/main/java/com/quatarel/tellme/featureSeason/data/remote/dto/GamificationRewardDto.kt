/*
 * Carries the coin, diamond, heart and xp counts from the server and copies each one, null or not,
 * into the domain reward model.
 */
package com.quatarel.tellme.featureSeason.data.remote.dto

import com.quatarel.tellme.featureSeason.domain.model.GamificationRewardModel

data class GamificationRewardDto(
    val coin: Int?,
    val diamond: Int?,
    val heart: Int?,
    val xp: Int?
){
    fun toGamificationRewardModel(): GamificationRewardModel{
        return GamificationRewardModel(
            coin = coin,
            diamond = diamond,
            heart = heart,
            xp = xp,
        )
    }
}
