/*
 * Defines the one-shot outputs of the home screen: each case is a navigation or exit command that
 * HomeEffectCollector turns into a NavController call or an activity finish.
 */
package com.quatarel.tellme.featureHome.presentation.home

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.core.presentation.base.BaseEffect
import com.quatarel.tellme.core.presentation.ui.route.TypeFrom

sealed class HomeEffect : BaseEffect() {
    data object NavToSplash : HomeEffect()
    data object NavBack : HomeEffect()
    data object NavToSeason: HomeEffect()
    data object NavToGlossary: HomeEffect()
    data object NavToNotification : HomeEffect()
    data object ExitApp : HomeEffect()
    data object NavToStreakScreen : HomeEffect()
    data object NavLeagueProfileScreen : HomeEffect()
    /**
     * The only case that carries data, and the modal route is built from it; with the defaults it
     * opens with no items and TypeFrom.NONE.
     */
    data class NavToGamificationModal(
        val gamificationData: List<GamificationItemModel> = emptyList(),
        val typeFrom: TypeFrom = TypeFrom.NONE
    ) : HomeEffect()
}
