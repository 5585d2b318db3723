/*
 * Sealed set of user and lifecycle actions, based on BaseEvent, that the league screen passes to
 * its onEvent callback.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class LeagueEvent : BaseEvent() {
    data object OnStart : LeagueEvent()
    data object OnCallGetLeaderBoardApi : LeagueEvent()
    /**
     * Its four fields match LeagueEffect.NavLeagueDashboardScreen.
     */
    data class OnLeagueDashboardClick(val id: Int, val overallLevel: Int, val joined: String, val isYou: Boolean) : LeagueEvent()
    data object BottomSheetDismiss : LeagueEvent()
    data object OnBackClick : LeagueEvent()
    data object OnNavigationToSeason : LeagueEvent()
}
