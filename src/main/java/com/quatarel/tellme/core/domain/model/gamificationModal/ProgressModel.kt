/*
 * Serializable triple of previous, current and target integers, nested in each
 * GamificationItemModel.
 */
package com.quatarel.tellme.core.domain.model.gamificationModal

import kotlinx.serialization.Serializable

@Serializable
data class ProgressModel(
    val previous: Int,
    val current: Int,
    val target: Int
)
