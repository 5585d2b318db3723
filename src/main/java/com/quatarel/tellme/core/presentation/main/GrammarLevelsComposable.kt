/*
 * Builds the grammar-levels destination: the typed route is decoded from the back stack entry, the
 * Hilt view model supplies state and an effect stream, and a remembered handler carries screen
 * events back to it.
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

import com.quatarel.tellme.core.presentation.ui.route.GrammarLevelsRoute
import com.quatarel.tellme.featureGlossary.presentation.grammarLeves.GrammarLevelsScreen
import com.quatarel.tellme.featureGlossary.presentation.grammarLeves.GrammarLevelsViewModel

class GrammarLevelsComposable(
    private val navController: NavHostController,
) {
    /**
     * As an extension on AnimatedContentScope, it can only be called where that scope is the
     * receiver, such as a navigation destination's content.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        // toRoute rebuilds GrammarLevelsRoute from the entry's arguments.
        val route = navBackStackEntry.toRoute<GrammarLevelsRoute>()

        val viewModel: GrammarLevelsViewModel = hiltViewModel()

        val state = viewModel.uiState.collectAsState().value

        val onEvent = remember(viewModel) {
            GrammarLevelsEventHandler(viewModel = viewModel)
        }

        GrammarLevelsScreen(
            args = route,
            uiState = state,
            event = onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
