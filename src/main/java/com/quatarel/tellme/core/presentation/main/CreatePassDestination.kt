/*
 * Wires the CreatePass destination to its screen: the typed route is read from the back stack
 * entry, and the screen receives the Hilt view model's collected state, effect stream and event
 * handler together with the nav controller.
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
import com.quatarel.tellme.core.presentation.ui.route.CreatePassRoute
import com.quatarel.tellme.featureAuth.presentation.createPass.CreatePassScreen
import com.quatarel.tellme.featureAuth.presentation.createPass.CreatePassViewModel

@Composable
fun AnimatedContentScope.CreatePassDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
) {
    val route: CreatePassRoute = backStackEntry.toRoute()
    val viewModel: CreatePassViewModel = hiltViewModel()
    // collectAsState recomposes the screen with each new state the view model emits, and the
    // delegate always yields the latest value.
    val uiState by viewModel.uiState.collectAsState()

    CreatePassScreen(
        args = route,
        uiState = uiState,
        effect = viewModel.effect,
        navController = navController,
        event = viewModel::onEvent,
    )

}
