/*
 * Holds a list of GamificationItemModel entries; unlike them, it carries no @Serializable
 * annotation.
 */
package com.quatarel.tellme.core.domain.model.gamificationModal

data class GamificationResponseModalModel(
    val gamification: List<GamificationItemModel>
)
