/*
 * Holds a stored composable lambda that renders ProfileLeagueScreen with a default
 * ProfileLeagueState, route id 0, an event handler that ignores every event, and an effects flow
 * that completes without emitting.
 */
package com.quatarel.tellme.featureLeague.presentation.league.profile

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.LeagueProfileRoute

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

object ComposableSingletons {

  object ProfileLeagueScreenKt {
    /**
     * Declared var, so the lambda can be reassigned; each composition builds a new NavController
     * from the current LocalContext rather than reusing one.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
      val uiState: ProfileLeagueState = ProfileLeagueState()
      val context: Context = LocalContext.current
      val navController: NavController = NavController(context)
      val eventsFlow: Flow<ProfileLeagueEffect> = emptyFlow()
      ProfileLeagueScreen(leagueProfileRoute = LeagueProfileRoute(0), uiState = uiState,
          onEvent = {
          Unit
      }, navController = navController, eventsFlow = eventsFlow)
    }
  }
}
