/*
 * Connects the word-list destination to WordListScreen. It decodes the typed WordListRoute
 * arguments from the back stack entry and gets a WordListViewModel through Hilt. It passes the
 * screen those arguments with the collected uiState, a remembered event callback, the nav
 * controller and the view model's effect stream.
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
import androidx.navigation.toRoute
import com.quatarel.tellme.core.presentation.ui.route.WordListRoute
import com.quatarel.tellme.featureGlossary.presentation.wordList.WordListScreen
import com.quatarel.tellme.featureGlossary.presentation.wordList.WordListViewModel

@Composable
fun WordListDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    // toRoute rebuilds the WordListRoute object from the entry's stored navigation arguments. It
    // runs again on each recomposition but yields the same values for the same entry.
    val args = entry.toRoute<WordListRoute>()
    val viewModel = hiltViewModel<WordListViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on the view model so the handler instance stays stable across recompositions.
    val onEvent = remember(viewModel) {
        WordListEventHandler(viewModel)
    }

    WordListScreen(
        args = args,
        uiState = uiState,
        event = onEvent,
        navController = navController,
        effect = viewModel.effect
    )
}
