/*
 * Sealed BaseEffect set telling the league screen where to navigate.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class LeagueEffect : BaseEffect() {
    /**
     * Carries the same four fields as LeagueEvent.OnLeagueDashboardClick.
     */
    data class NavLeagueDashboardScreen(val id: Int, val overallLevel: Int, val joined: String, val isYou: Boolean) : LeagueEffect()
    data object NavBack : LeagueEffect()
    data object NavToSeason : LeagueEffect()
}
