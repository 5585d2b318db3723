/*
 * Hosts the grammar screen as a navigation destination. It turns the back stack entry into a typed
 * GrammarRoute and wires a Hilt-provided GrammarViewModel's state, event handler and effect stream
 * into GrammarScreen, along with the navigation controller.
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
import com.quatarel.tellme.core.presentation.ui.route.GrammarRoute
import com.quatarel.tellme.featureGrammar.presentation.GrammarScreen
import com.quatarel.tellme.featureGrammar.presentation.GrammarViewModel

@Composable
fun AnimatedContentScope.GrammarDestination(
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    val route = entry.toRoute<GrammarRoute>()
    // Hilt supplies the view model from the current ViewModelStoreOwner, so the same instance
    // survives recomposition and lives as long as that owner.
    val viewModel: GrammarViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    GrammarScreen(
        route,
        state,
        viewModel::onEvent,
        navController,
        viewModel.effect,
    )
}
