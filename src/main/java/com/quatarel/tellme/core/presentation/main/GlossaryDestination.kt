/*
 * Connects the glossary navigation destination to its screen. It gets a GlossaryViewModel through
 * Hilt and collects its uiState as Compose state. It then passes GlossaryScreen that state, a
 * stable event callback, the nav controller and the view model's effect stream.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureGlossary.presentation.glossary.GlossaryScreen
import com.quatarel.tellme.featureGlossary.presentation.glossary.GlossaryViewModel

@Composable
fun GlossaryDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    val viewModel = hiltViewModel<GlossaryViewModel>()
    // Each new uiState value recomposes this function and pushes the new state into
    // GlossaryScreen.
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on the view model, so recompositions reuse one handler object and GlossaryScreen
    // receives the same callback instance each time.
    val onEvent = remember(viewModel) {
        GlossaryEventHandler(viewModel)
    }

    GlossaryScreen(
        uiState = uiState,
        event = onEvent,
        navController = navController,
        effect = viewModel.effect
    )
}
