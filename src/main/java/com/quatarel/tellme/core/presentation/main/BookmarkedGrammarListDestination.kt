/*
 * Wires the bookmarked grammar list screen into navigation. It decodes this entry's typed route,
 * gets its view model from Hilt and observes its UI state. It then hands the route, the state, the
 * event callback, the navigation controller and the effect stream to the screen.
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
import com.quatarel.tellme.core.presentation.ui.route.BookmarkedGrammarListRoute
import com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList.BookmarkedGrammarScreen
import com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList.BookmarkedGrammarListViewModel

@Composable
fun AnimatedContentScope.BookmarkedGrammarListDestination(
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    // Rebuilds the route object from the entry's arguments, so the screen sees the values it was
    // navigated with.
    val route = entry.toRoute<BookmarkedGrammarListRoute>()
    val viewModel: BookmarkedGrammarListViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    BookmarkedGrammarScreen(
        route,
        state,
        viewModel::onEvent,
        navController,
        viewModel.effect,
    )
}
