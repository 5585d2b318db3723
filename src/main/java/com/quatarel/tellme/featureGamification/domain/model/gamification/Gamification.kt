/*
 * Holds one gamification entry's rewards, score, goal and display settings, all non-null.
 */
package com.quatarel.tellme.featureGamification.domain.model.gamification

data class Gamification(
    val coin: Int,
    val currentScore: Int,
    val diamond: Int,
    val goal: Int,
    val kind: Int,
    val style: Int,
    val title: String,
    val xp: Int,
    val heart: Int
)
