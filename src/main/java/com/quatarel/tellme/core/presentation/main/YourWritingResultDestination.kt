/*
 * Shows the writing result with the WritingViewModel owned by the WritingRoute entry lower on the
 * back stack, not by the result screen's own entry. It finds that entry, decodes its route and
 * looks the entry up again by that route. It then collects the view model's state and passes it,
 * onEvent, the nav controller and the effects to YourWritingResultScreen.
 */
package com.quatarel.tellme.core.presentation.main

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.quatarel.tellme.core.presentation.ui.route.WritingRoute
import com.quatarel.tellme.featureLesson.writing.presentation.WritingViewModel
import com.quatarel.tellme.featureLesson.writing.presentation.YourWritingResultScreen

/**
 * The lambda ignores its own NavBackStackEntry, because the view model owner comes from the
 * controller lookup below.
 */
internal fun YourWritingResultDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val parentEntry = remember {
        // getBackStackEntry throws if no WritingRoute entry is on the back stack, so this screen
        // needs the writing lesson still beneath it.
        navController.getBackStackEntry<WritingRoute>()
    }
    val route = parentEntry.toRoute<WritingRoute>()
    // The view model is shared with the writing lesson entry on the back stack
    val currentDestination = remember(parentEntry) {
        // Keyed on parentEntry, so this second lookup by route value runs again only when that
        // entry changes.
        navController.getBackStackEntry(route)
    }
    Log.e("currentDestination", "parentEntry : $currentDestination")
    val viewModel: WritingViewModel = hiltViewModel(currentDestination)
    val uiState = viewModel.uiState.collectAsState().value
    YourWritingResultScreen(
        uiState,
        viewModel::onEvent,
        navController,
        viewModel.effect
    )
}
