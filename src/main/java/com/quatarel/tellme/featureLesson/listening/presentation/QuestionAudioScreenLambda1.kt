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
internal val QuestionAudioScreenLambda1: @Composable () -> Unit =
    @Composable {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each copy gets its own NavController built from the current context. emptyFlow sends
            // no events and the empty event callback drops every event, so only the given state drives
            // what is drawn.
            QuestionAudioScreen(
                uiState =
                    ListeningState(
                        isLoading = true,
                    ),
                event = {},
                navController = NavController(LocalContext.current),
                effect = emptyFlow(),
            )

            // This copy keeps every ListeningState default, unlike the loading copy above.
            QuestionAudioScreen(
                uiState = ListeningState(),
                event = {},
                navController = NavController(LocalContext.current),
                effect = emptyFlow(),
            )
        }
    }
