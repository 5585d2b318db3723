package com.quatarel.tellme.featureLesson.listening.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.route.ListeningLessonRoute
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningState
import kotlinx.coroutines.flow.emptyFlow

/**
 * Holding the composable lambda in an object val means it is built once and the same instance is
 * reused on every access.
 */
object ComposableSingletonsListeningLessonKt {

    // Shows the lesson screen once with a customised state and once with the default state.
    internal val lambda1: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {

            // Both flags are set at once so the loading and draft-next states show in one render.
            // The empty flow never emits, so no event handling runs, and onAction discards every
            // action.
            ListeningLesson(
                route = ListeningLessonRoute(12),
                state = ListeningState(isLoading = true, canDraftNext = true),
                onAction = {},
                navController = NavController(LocalContext.current),
                eventsFlow = emptyFlow()
            )

            // Each call builds its own NavController from the current context, so the two screens
            // share no navigation state.
            ListeningLesson(
                route = ListeningLessonRoute(12),
                state = ListeningState(),
                onAction = {},
                navController = NavController(LocalContext.current),
                eventsFlow = emptyFlow()
            )
        }
    }
}
