/*
 * Connects the vocabulary destination to VocabularyScreen. It gets a VocabularyViewModel through
 * Hilt and collects its uiState as Compose state. It then passes the screen that state, an event
 * callback, the nav controller and the view model's effect stream.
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
import com.quatarel.tellme.featureGlossary.presentation.vocabulary.VocabularyScreen
import com.quatarel.tellme.featureGlossary.presentation.vocabulary.VocabularyViewModel

@Composable
fun VocabularyDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    val viewModel = hiltViewModel<VocabularyViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    // Remembered per view model, so every recomposition hands VocabularyScreen the same handler
    // instance instead of a fresh one.
    val onEvent = remember(viewModel) {
        VocabularyEventHandler(viewModel)
    }

    VocabularyScreen(
        uiState = uiState,
        event = onEvent,
        navController = navController,
        effect = viewModel.effect
    )
}
