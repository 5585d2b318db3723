/*
 * Shows the listening lesson for the ListeningLessonRoute destination, decoding the route
 * arguments from its own back stack entry and passing them, with the ViewModel's state, events and
 * effects, to ListeningLesson.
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

import com.quatarel.tellme.core.presentation.ui.route.ListeningLessonRoute
import com.quatarel.tellme.featureLesson.listening.presentation.ListeningLesson
import com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel

internal class SeasonGraphComposable7(
    private val navController: NavHostController,
) {
    @Composable
     operator fun invoke(
         scope: AnimatedContentScope,
         it: NavBackStackEntry
     ) {
        // hiltViewModel() with no owner uses the current ViewModel store owner, which inside a
        // NavHost destination is this entry. So the ListeningViewModel created here is the one
        // SeasonGraphComposable8 later reaches through the same route's entry.
        it.toRoute<ListeningLessonRoute>().also { route ->
            hiltViewModel<ListeningViewModel>().also { viewModel ->
                ListeningLesson(
                    route = route,
                    uiState = viewModel.uiState.collectAsState().value,
                    onEvent = remember(viewModel){viewModel::onEvent},
                    navController = navController,
                    effect = viewModel.effect
                )
            }
        }
    }
}
