/*
 * Composable navigation destination that shows the points writing screen: it finds the
 * WritingRoute entry on the back stack, gets the WritingViewModel held by that entry, and passes
 * the view model's state, event handler and effect stream to the screen.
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
import com.quatarel.tellme.featureLesson.writing.presentation.PointsWritingScreen
import com.quatarel.tellme.featureLesson.writing.presentation.WritingViewModel

@Composable
internal fun AnimatedContentScope.PointsWritingDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // Throws if no WritingRoute entry is on the back stack, so this destination must be reached
    // from inside that route; remember with no key runs the lookup once and keeps it across
    // recompositions.
    val writingEntry = remember { navController.getBackStackEntry<WritingRoute>() }
    val route = writingEntry.toRoute<WritingRoute>()
    // The view model is scoped to the parent writing entry so sibling screens share it
    val parentEntry = remember(writingEntry) { navController.getBackStackEntry(route) }
    Log.e("currentDestination", "parentEntry : ${parentEntry}")

    val viewModel = hiltViewModel<WritingViewModel>(parentEntry)

    val state by viewModel.uiState.collectAsState()
    // Remembered per view model so the screen gets the same handler instance on every
    // recomposition.
    val onEvent = remember(viewModel) { viewModel::onEvent }
    val effect = viewModel.effect

    PointsWritingScreen(state, onEvent, navController, effect)
}
