/*
 * Navigation effects the dashboard emits: going back, or opening a league profile with an optional
 * id.
 */
package com.quatarel.tellme.featureLeague.presentation.league.dashboard

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class DashboardLeagueEffect : BaseEffect() {
    data object NavBack : DashboardLeagueEffect()
    data class NavLeagueProfileScreen(val id: Int? = null) : DashboardLeagueEffect()
}
