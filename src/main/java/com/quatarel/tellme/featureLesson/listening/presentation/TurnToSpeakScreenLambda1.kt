package com.quatarel.tellme.featureLesson.listening.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningState
import kotlinx.coroutines.flow.emptyFlow

// Shows the screen once in a loading state and once with the default state.
internal val TurnToSpeakScreenLambda1: @Composable () -> Unit =
    @Composable {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each copy builds its own NavController from the current context. With emptyFlow no
            // effects arrive and onEvent ignores every event, so the output depends on state
            // alone.
            TurnToSpeakScreen(
                uiState =
                    ListeningState(
                        isLoading = true,
                    ),
                onEvent = {},
                navController = NavController(LocalContext.current),
                effect = emptyFlow(),
            )

            // This copy keeps all ListeningState defaults, unlike the loading copy above.
            TurnToSpeakScreen(
                uiState = ListeningState(),
                onEvent = {},
                navController = NavController(LocalContext.current),
                effect = emptyFlow(),
            )
        }
    }
