/*
 * Carries one gamification counter from the response, with its score, goal and reward amounts, and
 * copies it unchanged into the domain Gamification.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.gamification

import com.quatarel.tellme.featureGamification.domain.model.gamification.Gamification
import com.google.gson.annotations.SerializedName

data class GamificationDto(
    val coin: Int,
    @SerializedName("current_score")
    val currentScore: Int,
    val diamond: Int,
    val goal: Int,
    val kind: Int,
    val style: Int,
    val title: String,
    val xp: Int,
    val heart: Int
) {
    /**
     * Arguments are passed by position, so reordering fields here or in Gamification would
     * silently swap Int values.
     */
    fun toGamification() = Gamification(
        coin, currentScore, diamond, goal, kind, style, title, xp, heart
    )
}
