/*
 * Binds the grammar list navigation entry to GrammarListScreen. When it is composed, it reads the
 * typed GrammarListRoute from the back-stack entry and gets a Hilt-provided GrammarListViewModel.
 * It then collects that view model's state and passes it to the screen along with the event
 * handler, the effect stream and the held NavHostController.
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
import com.quatarel.tellme.core.presentation.ui.route.GrammarListRoute
import com.quatarel.tellme.featureGlossary.presentation.grammarList.GrammarListScreen
import com.quatarel.tellme.featureGlossary.presentation.grammarList.GrammarListViewModel

class HomeGraphGrammarListDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Decodes the typed route from the entry's arguments (empty bundle when absent)
        val route = backStackEntry.toRoute<GrammarListRoute>()
        // hiltViewModel resolves against the current ViewModelStoreOwner, which is this back-stack
        // entry under a NavHost, so the instance outlives recompositions.
        val viewModel = hiltViewModel<GrammarListViewModel>()
        val viewState by viewModel.uiState.collectAsState()
        GrammarListScreen(
            args = route,
            uiState = viewState,
            event = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect,
        )
    }
}
