/*
 * Composable destination for the refined writing screen that finds the WritingRoute entry on the
 * back stack and binds to the WritingViewModel stored in that entry. Because the view model comes
 * from the parent entry and not from this screen's own entry, the refined screen reads the same
 * uiState and sends into the same onEvent as other destinations that do the same lookup.
 */
package com.quatarel.tellme.core.presentation.main

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.quatarel.tellme.core.presentation.ui.route.WritingRoute
import com.quatarel.tellme.featureLesson.writing.presentation.RefinedWritingScreen
import com.quatarel.tellme.featureLesson.writing.presentation.WritingViewModel

@Composable
internal fun AnimatedContentScope.RefinedWritingDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    val writingEntry = remember { navController.getBackStackEntry<WritingRoute>() }
    val route = writingEntry.toRoute<WritingRoute>()
    // The view model is scoped to the parent writing entry so sibling screens share it
    val parentEntry = remember(writingEntry) { navController.getBackStackEntry(route) }
    Log.e("currentDestination", "parentEntry : ${parentEntry}")

    val viewModel = hiltViewModel<WritingViewModel>(parentEntry)

    // Collecting uiState as Compose state means each new value recomposes this destination and
    // hands the latest state to the screen.
    val state by viewModel.uiState.collectAsState()
    val onEvent = remember(viewModel) { viewModel::onEvent }
    val effect = viewModel.effect

    RefinedWritingScreen(state, onEvent, navController, effect)
}
