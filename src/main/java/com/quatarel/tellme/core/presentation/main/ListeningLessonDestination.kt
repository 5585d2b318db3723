/*
 * Shows the points listening screen with a ListeningViewModel owned by the ListeningLessonRoute
 * entry on the back stack. It finds that entry, decodes its route and looks the entry up again by
 * that route value. It then collects the view model's UI state and passes it, the event handler,
 * the nav controller and the effect stream to PointsListeningScreen.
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
import com.quatarel.tellme.core.presentation.ui.route.ListeningLessonRoute
import com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel
import com.quatarel.tellme.featureLesson.listening.presentation.PointsListeningScreen

/**
 * The returned lambda has the AnimatedContentScope receiver and NavBackStackEntry parameter that
 * navigation content takes; the entry parameter is unused here.
 */
internal fun ListeningLessonDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val parentEntry = remember {
        // Remembered with no keys, so the lookup runs once per composition of this content;
        // getBackStackEntry throws if no ListeningLessonRoute entry is on the back stack.
        navController.getBackStackEntry<ListeningLessonRoute>()
    }
    val route = parentEntry.toRoute<ListeningLessonRoute>()
    // The view model is shared with the listening lesson entry on the back stack
    val currentDestination = remember(parentEntry) {
        // Looks up the entry by the decoded route value, and runs again only when parentEntry
        // changes.
        navController.getBackStackEntry(route)
    }
    Log.e("currentDestination", "parentEntry : $currentDestination")
    val viewModel: ListeningViewModel = hiltViewModel(currentDestination)
    val uiState = viewModel.uiState.collectAsState().value
    PointsListeningScreen(
        uiState,
        viewModel::onEvent,
        navController,
        viewModel.effect
    )
}
