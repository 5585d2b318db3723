/*
 * Connects the league navigation entry to LeagueScreen. A Hilt-scoped LeagueViewModel supplies
 * state that is collected into Compose state. Its onEvent reference and effect stream go to the
 * screen alongside the NavHostController, so the screen can report actions, react to one-off
 * effects and navigate.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueScreen
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueViewModel

class LeagueGraphLeagueDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope : AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ){
        val leagueViewModel = hiltViewModel<LeagueViewModel>()
        // Because no initial value is given, uiState is a StateFlow, and each new value recomposes
        // LeagueScreen.
        val viewState by leagueViewModel.uiState.collectAsState()
        LeagueScreen(
            uiState = viewState,
            onEvent = leagueViewModel::onEvent,
            navController = navController,
            uiEffect = leagueViewModel.effect,
        )
    }
}
