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

            // The loading state. The empty flow never emits, so no effect handling runs, and onEvent
            // discards every event.
            ListeningLesson(
                route = ListeningLessonRoute(12),
                uiState = ListeningState(isLoading = true),
                onEvent = {},
                navController = NavController(LocalContext.current),
                effect = emptyFlow()
            )

            // Each call builds its own NavController from the current context, so the two screens
            // share no navigation state.
            ListeningLesson(
                route = ListeningLessonRoute(12),
                uiState = ListeningState(),
                onEvent = {},
                navController = NavController(LocalContext.current),
                effect = emptyFlow()
            )
        }
    }
}
