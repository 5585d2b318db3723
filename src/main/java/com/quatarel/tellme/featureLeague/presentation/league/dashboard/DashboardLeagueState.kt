/*
 * Immutable UI snapshot for the league dashboard, replaced through copy by the view model.
 */
package com.quatarel.tellme.featureLeague.presentation.league.dashboard

import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureLeague.domain.model.UserLeagueByIdDataModel

/**
 * The defaults describe the screen before OnStart: no data is loaded, level and id are zero, and
 * joinedDate stays null until it is set.
 */
data class DashboardLeagueState(
    val isLoading: Boolean = false,
    val dashboardData: UserLeagueByIdDataModel? = null,
    val isToastVisible: Boolean = false,
    val joinedDate: String? = null,
    val toastState: ToastState = ToastState(),
    val overallLevel: Int = 0,
    val id: Int = 0
) : BaseState
