package com.quatarel.tellme.featureLesson.writing.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingState
import kotlinx.coroutines.flow.emptyFlow

object `ComposableSingletons$RefinedWritingScreenKt` {
    // Shows the screen in two states, one above the other.
    internal val lambda_1 = composableLambdaInstance(1773927778, false, @Composable {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Loading with the button playing. event = {} drops every event, and emptyFlow()
            // completes without emitting, so nothing in this state reacts to input.
            RefinedWritingScreen(
                WritingState(isLoading = true, isTelMeButtonPlaying = true),
                event = {},
                NavController(LocalContext.current), emptyFlow()
            )
            // Default WritingState, for comparison with the loading one above.
            RefinedWritingScreen(
                WritingState(),
                event = {},
                NavController(LocalContext.current), emptyFlow()
            )
        }
    })
}
