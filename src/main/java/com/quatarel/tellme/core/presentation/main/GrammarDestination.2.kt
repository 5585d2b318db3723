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

/**
 * Navigation Compose destination content for the GrammarRoute.
 */
class GrammarDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // With no owner given, hiltViewModel() is scoped to the current back stack entry, so the
        // ViewModel lives until this entry is popped.
        val viewModel: GrammarViewModel = hiltViewModel()

        // Decodes the route from the entry's arguments, falling back to an empty bundle
        val arguments = navBackStackEntry.toRoute<GrammarRoute>()
        // Reading through the delegate recomposes this destination on every new uiState value.
        val state by viewModel.uiState.collectAsState()

        GrammarScreen(
            route = arguments,
            uiState = state,
            onEvent = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
