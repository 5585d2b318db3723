/*
 * Resolves the league profile entry into ProfileLeagueScreen. It decodes LeagueProfileRoute from
 * the back-stack entry, obtains ProfileLeagueViewModel through Hilt and collects its state flow.
 * It then passes the route, state, event handler, effect stream and NavHostController to the
 * screen.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.quatarel.tellme.core.presentation.ui.route.LeagueProfileRoute
import com.quatarel.tellme.featureLeague.presentation.league.profile.ProfileLeagueScreen
import com.quatarel.tellme.featureLeague.presentation.league.profile.ProfileLeagueViewModel

class LeagueGraphProfileLeagueDestination(
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(
        scope : AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ){
        // Decodes the typed route from the entry's arguments (empty bundle when absent)
        val route = backStackEntry.toRoute<LeagueProfileRoute>()
        // The view model is keyed to the current ViewModelStoreOwner, so two profile entries on
        // the back stack each get their own instance and state.
        val viewModel = hiltViewModel<ProfileLeagueViewModel>()
        val viewState by viewModel.uiState.collectAsState()
        ProfileLeagueScreen(
            args = route,
            uiState = viewState,
            event = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
