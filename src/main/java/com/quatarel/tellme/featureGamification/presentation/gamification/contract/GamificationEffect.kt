/*
 * Defines the one-shot navigation effects the gamification screen can emit: opening a modal with
 * item data and its origin, showing earned badges, or going back.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.contract

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.core.presentation.base.BaseEffect
import com.quatarel.tellme.core.presentation.ui.route.TypeFrom

sealed class GamificationEffect : BaseEffect() {
    /**
     * With no arguments, this carries an empty item list and TypeFrom.NONE.
     */
    data class NavToGamificationModal(
        val gamificationData: List<GamificationItemModel> = emptyList(),
        val typeFrom: TypeFrom = TypeFrom.NONE,
    ) : GamificationEffect()

    data object NavToYouGotBadges : GamificationEffect()

    data object NavBack : GamificationEffect()
}
