/*
 * Wires the bookmarked-word-list destination: the route and view model come from the back stack
 * entry, state flows from the view model into the screen, and screen events flow back through a
 * forwarding handler.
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

import com.quatarel.tellme.core.presentation.ui.route.BookmarkedWordListRoute
import com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList.BookmarkedWordListScreen
import com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList.BookmarkedWordListViewModel

class BookmarkedWordListComposable(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        val route = navBackStackEntry.toRoute<BookmarkedWordListRoute>()

        val viewModel: BookmarkedWordListViewModel = hiltViewModel()

        // Reading .value subscribes this composable to uiState, so each new emission recomposes it
        // with the latest state.
        val state = viewModel.uiState.collectAsState().value

        // Keyed on viewModel, so the same handler instance survives recomposition and the screen
        // receives a stable onEvent.
        val onEvent = remember(viewModel) {
            BookmarkedWordListEventHandler(viewModel = viewModel)
        }

        BookmarkedWordListScreen(
            args = route,
            uiState = state,
            event = onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
