/*
 * User actions the dashboard view model handles; OnStart carries the route arguments whose id and
 * overall level seed the state.
 */
package com.quatarel.tellme.featureLeague.presentation.league.dashboard

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.LeagueDashboardRoute

sealed class DashboardLeagueEvent : BaseEvent() {
    data object OnBackClick : DashboardLeagueEvent()
    data class OnLeagueProfileClick(val id: Int? = null) : DashboardLeagueEvent()
    data class OnStart(val args: LeagueDashboardRoute) : DashboardLeagueEvent()
}
