/*
 * Sets up the grammar destination: it decodes GrammarRoute from the entry, takes the Hilt view
 * model, and passes its state, its effect stream and a forwarding event handler to GrammarScreen.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.quatarel.tellme.core.presentation.ui.route.GrammarRoute
import com.quatarel.tellme.featureGrammar.presentation.GrammarScreen
import com.quatarel.tellme.featureGrammar.presentation.GrammarViewModel

class GrammarComposable(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        val route = navBackStackEntry.toRoute<GrammarRoute>()

        // hiltViewModel ties the instance to the current ViewModelStoreOwner, so it outlives
        // recompositions of this destination.
        val viewModel: GrammarViewModel = hiltViewModel()

        val state = viewModel.uiState.collectAsState().value

        val onEvent = remember(viewModel) {
            GrammarEventHandler(viewModel = viewModel)
        }

        // The effect is handed over uncollected, so any collection happens inside GrammarScreen.
        GrammarScreen(
            route = route,
            uiState = state,
            onEvent = onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
