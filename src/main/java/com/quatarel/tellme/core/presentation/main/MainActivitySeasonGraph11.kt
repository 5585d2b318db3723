/*
 * Shows the learner's voice transcript within a listening lesson, using the ListeningViewModel
 * held by the ListeningLessonRoute back-stack entry. The entry is found, decoded into its route
 * and looked up again by that route; the view model scoped to it supplies collected state, an
 * event handler and an effect stream to YourVoiceTranscriptScreen.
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
import com.quatarel.tellme.featureLesson.listening.presentation.YourVoiceTranscriptScreen

@Composable
internal fun MainActivitySeasonGraph11(
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    it: NavBackStackEntry
) {

    val lessonEntry: NavBackStackEntry = remember {
        navController.getBackStackEntry<ListeningLessonRoute>()
    }
    // toRoute decodes the entry's stored arguments back into a ListeningLessonRoute instance,
    // which the next lookup uses as its key.
    val route: BaseRoute = lessonEntry.toRoute<ListeningLessonRoute>()

    // The lesson route's entry owns the ListeningViewModel shared by its screens
    val parentEntry: NavBackStackEntry = remember(lessonEntry) {
        (navController.getBackStackEntry(route))
    }

    Log.e("currentDestination", "parentEntry : $parentEntry")

    // Scoped to parentEntry's view-model store, so calls made with the same entry return one
    // instance rather than one per destination.
    val listeningViewModel: ListeningViewModel = hiltViewModel(parentEntry)

    val state =
        listeningViewModel.uiState.collectAsState().value

    val onEvent = remember(listeningViewModel) {
        listeningViewModel::onEvent
    }

    YourVoiceTranscriptScreen(
        state = state,
        onEvent = onEvent,
        navController = navController,
        effect = listeningViewModel.effect
    )
}
