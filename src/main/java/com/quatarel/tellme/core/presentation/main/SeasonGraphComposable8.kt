/*
 * Shows the turn-to-speak step of a listening lesson using the ListeningViewModel owned by the
 * ListeningLessonRoute entry, so it carries on the lesson's existing state instead of starting a
 * fresh one. The lesson entry is found once and its route decoded. That route then looks up the
 * owning entry, whose ViewModel feeds TurnToSpeakScreen.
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

import com.quatarel.tellme.core.presentation.base.BaseRoute
import com.quatarel.tellme.core.presentation.ui.route.ListeningLessonRoute
import com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel
import com.quatarel.tellme.featureLesson.listening.presentation.TurnToSpeakScreen

internal class SeasonGraphComposable8(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        val entry = remember {
            // Throws IllegalArgumentException when no ListeningLessonRoute entry is on the back
            // stack.
            navController.getBackStackEntry<ListeningLessonRoute>()
        }
        val route: BaseRoute = entry.toRoute<ListeningLessonRoute>()
        // The ViewModel is scoped to the lesson route's back stack entry so it is shared
        val parentEntry = remember(entry) {
            navController.getBackStackEntry(route)
        }
        Log.e(
            "currentDestination",
            "parentEntry : " + parentEntry
        )
        val viewModel = hiltViewModel<ListeningViewModel>(parentEntry)
        // Collecting uiState recomposes on each emission, and remembering the onEvent reference
        // per ViewModel keeps the callback identity stable across those recompositions.
        TurnToSpeakScreen(
            uiState =viewModel.uiState.collectAsState().value,
            onEvent =remember(viewModel){viewModel::onEvent},
            navController =navController,
            effect =viewModel.effect
        )

    }
}
