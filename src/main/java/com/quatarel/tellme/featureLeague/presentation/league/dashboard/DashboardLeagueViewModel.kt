/*
 * Turns dashboard events into state updates and navigation effects. OnStart reads the stored join
 * date, copies the route's id and overall level into state, and, when an id is present, starts
 * collecting the league-by-id flow in viewModelScope. That flow drives isLoading through
 * showLoading and hideLoading and fills dashboardData on success.
 */
package com.quatarel.tellme.featureLeague.presentation.league.dashboard

import androidx.lifecycle.viewModelScope

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.featureLeague.domain.useCase.LeagueUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class DashboardLeagueViewModel @Inject constructor(
    app: App,
    private val leagueUseCase: LeagueUseCase,
    private val dataStoreUser: DataStoreUser,
) : BaseViewModel<DashboardLeagueState, DashboardLeagueEffect>(app, DashboardLeagueState()) {
    fun onEvent(event: DashboardLeagueEvent) {
        when (event) {
            DashboardLeagueEvent.OnBackClick -> sendEffect(DashboardLeagueEffect.NavBack)

            is DashboardLeagueEvent.OnStart -> {

                val joinedDate = fetchJoinedMonthYearDay()
                // A null id skips the fetch entirely, leaving dashboardData as it was, and the
                // state id then becomes 0.
                event.args.id?.let {  getUserLeagueById(it) }

                _uiState.update {
                    it.copy(joinedDate = joinedDate,
                        overallLevel = event.args.overallLevel ?: 0,
                        id = event.args.id ?: 0)
                }
            }
            is DashboardLeagueEvent.OnLeagueProfileClick ->{
                sendEffect(DashboardLeagueEffect.NavLeagueProfileScreen(event.id))
            }
        }
    }


    private fun getUserLeagueById(id: Int) {
        // Loading turns the spinner on, while Error only turns it off, so any earlier
        // dashboardData stays shown and no toast is raised here.
        leagueUseCase.userLeagueByIdUseCase.execute(id).onEach { state ->
            when (state) {
                is DataState.Loading -> showLoading()
                is DataState.Success -> {
                    _uiState.update {
                        it.copy(dashboardData = state.data)
                    }
                    hideLoading()
                }

                is DataState.Error -> hideLoading()
            }
        }.launchIn(viewModelScope)
    }

    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    private fun fetchJoinedMonthYearDay(): String {
        // A missing key yields an empty string rather than null, so joinedDate is never null after
        // OnStart.
        return dataStoreUser.getString("user_date_joined") ?: ""
    }
}
