/*
 * Shows the speaking results screen using the SpeakingViewModel held by the SpeakingLessonRoute
 * back stack entry, so it reads the state the lesson screens built up. The view model's uiState
 * flows into YourSpeakingResults, and events come back through onEvent.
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
import com.quatarel.tellme.core.presentation.ui.route.SpeakingLessonRoute
import com.quatarel.tellme.featureLesson.speaking.presentation.SpeakingViewModel
import com.quatarel.tellme.featureLesson.speaking.presentation.YourSpeakingResults

class SpeakingResultsDestination(private val navController: NavHostController) {

    /**
     * Compose content for the speaking results destination, sharing the [SpeakingViewModel]
     * scoped to the [SpeakingLessonRoute] back stack entry.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        // Remembered with no key, so the lookup by route type runs only once; the lesson entry
        // must already be on the back stack when this destination is composed.
        val lessonEntry = remember { navController.getBackStackEntry<SpeakingLessonRoute>() }
        val lessonRoute: BaseRoute = lessonEntry.toRoute<SpeakingLessonRoute>()
        val parentEntry = remember(lessonEntry) {
            navController.getBackStackEntry(lessonRoute)
        }
        Log.e("currentDestination", "parentEntry : $parentEntry")
        // Passing parentEntry as the owner makes Hilt return the instance kept for that lesson
        // entry rather than a new one for this destination.
        val graphRoute =
            hiltViewModel<SpeakingViewModel>(parentEntry)
        val uiState by graphRoute.uiState.collectAsState()
        // Remembered per view model so the handler keeps the same identity across recompositions.
        val eventHandler = remember(graphRoute) { graphRoute::onEvent }
        YourSpeakingResults(
            uiState = uiState,
            event = eventHandler,
            navController = navController,
            effect = graphRoute.effect
        )
    }
}
