/*
 * Shows the question-audio step of a listening lesson, driven by a ListeningViewModel scoped to
 * the ListeningLessonRoute back-stack entry rather than to this destination. Control runs from
 * locating that entry, to building the view model from it, to collecting its state and handing
 * state, an event callback and the effect stream to QuestionAudioScreen.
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
import com.quatarel.tellme.featureLesson.listening.presentation.QuestionAudioScreen

@Composable
internal fun MainActivitySeasonGraph10(
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    it: NavBackStackEntry
) {

    // Looked up once, on first composition; getBackStackEntry throws if no ListeningLessonRoute
    // entry is on the back stack.
    val lessonEntry: NavBackStackEntry = remember {
        navController.getBackStackEntry<ListeningLessonRoute>()
    }
    val route: BaseRoute = lessonEntry.toRoute<ListeningLessonRoute>()

    // The lesson route's entry owns the ListeningViewModel shared by its screens
    val parentEntry: NavBackStackEntry = remember(lessonEntry) {
        (navController.getBackStackEntry(route))
    }

    Log.e("currentDestination", "parentEntry : $parentEntry")

    val listeningViewModel: ListeningViewModel = hiltViewModel(parentEntry)

    // Recomposes whenever the view model's uiState emits.
    val state =
        listeningViewModel.uiState.collectAsState().value
    // Remembered per view model, so the screen gets the same callback instance on each
    // recomposition.
    val onEvent = remember(listeningViewModel) { listeningViewModel::onEvent }

    QuestionAudioScreen(
        uiState = state,
        event = onEvent,
        navController = navController,
        effect = listeningViewModel.effect
    )

}
