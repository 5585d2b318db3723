/*
 * Shows the listening result screen, backed by the ListeningViewModel of the ListeningLessonRoute
 * entry. It finds that entry and decodes its typed route, then looks the entry up again by that
 * route. It scopes the Hilt view model to that entry and passes the collected state, a remembered
 * forwarder, the controller and the effect stream to ListeningResultScreen.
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

import com.quatarel.tellme.core.presentation.base.BaseRoute
import com.quatarel.tellme.core.presentation.ui.route.ListeningLessonRoute
import com.quatarel.tellme.featureLesson.listening.presentation.ListeningResultScreen
import com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel

internal class ListeningLessonContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // With no key, the entry found on first composition is kept while this call stays
        // composed; the lookup throws if no ListeningLessonRoute entry exists.
        val backStackEntry = remember {
            navController.getBackStackEntry<ListeningLessonRoute>()
        }
        // toRoute rebuilds a ListeningLessonRoute from the entry's arguments, and this is used
        // below as the lookup key.
        val route: BaseRoute = backStackEntry.toRoute<ListeningLessonRoute>()
        // The view model is shared through the lesson's back stack entry
        val parentEntry = remember(backStackEntry) {
            navController.getBackStackEntry(route)
        }
        Log.e("currentDestination", "parentEntry : $parentEntry")

        val viewModel = hiltViewModel<ListeningViewModel>(parentEntry)
        val uiState by viewModel.uiState.collectAsState()
        val onEvent = remember(viewModel) {
            ListeningEventForwarder(viewModel)
        }
        ListeningResultScreen(
            uiState = uiState,
            event = onEvent,
            navController = navController,
            effect = viewModel.effect,
        )
    }
}
