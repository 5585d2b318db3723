/*
 * Serializable record of one gamification entry: a title, two integer codes named kind and style,
 * four reward amounts and a nested ProgressModel, which must also be serializable.
 */
package com.quatarel.tellme.core.domain.model.gamificationModal

import kotlinx.serialization.Serializable

@Serializable
data class GamificationItemModel(
    val title: String,
    val kind: Int,
    val style: Int,
    val coin: Int,
    val xp: Int,
    val diamond: Int,
    val heart: Int,
    val progress: ProgressModel
)
