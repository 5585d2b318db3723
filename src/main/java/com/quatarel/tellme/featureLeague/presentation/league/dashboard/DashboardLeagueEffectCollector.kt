/*
 * Each effect is handled on the collecting coroutine as it arrives. NavBack goes up one
 * destination, and NavLeagueProfileScreen opens a LeagueProfileRoute built from the effect's id.
 */
package com.quatarel.tellme.featureLeague.presentation.league.dashboard

import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.route.LeagueProfileRoute
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each dashboard effect into a navigation call on the given controller.
 */
internal class DashboardLeagueEffectCollector(private val navController: NavController) :
    FlowCollector<DashboardLeagueEffect> {
    override suspend fun emit(value: DashboardLeagueEffect) {
        when (value) {
            DashboardLeagueEffect.NavBack -> navController.navigateUp()

            is DashboardLeagueEffect.NavLeagueProfileScreen -> navController.navigate(
                LeagueProfileRoute(value.id)
            )
        }
    }
}
