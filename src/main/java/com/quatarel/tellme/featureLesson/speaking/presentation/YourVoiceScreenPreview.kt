/*
 * Shows YourVoiceScreen twice in one Column inside an 800 by 1740 dp preview. The first copy gets
 * a SpeakingState with isRecording true and the second gets a default one. Each call passes a
 * no-op onEvent lambda and a fresh NavController as onNavigate, so the screen draws without
 * sending events anywhere.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingState
import kotlinx.coroutines.flow.emptyFlow

@Preview(name = "YourVoiceScreen", showBackground = true, widthDp = 800, heightDp = 1740)
@Composable
private fun YourVoiceScreenPreview() {
    // The 16 dp spacing separates the two screens vertically.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Only isRecording is set, so the recording-state rendering can be checked against the
        // default below.
        val sampleState = SpeakingState(
            isRecording = true
        )

        // The empty flow never emits, so this renders without effects, and the NavController has
        // no graph set.
        YourVoiceScreen(
            state = sampleState,
            onEvent = {},
            onNavigate = NavController(LocalContext.current),
            effect = emptyFlow()
        )

        // This uses the no-argument constructor, so every field keeps its declared default.
        val sampleState2 = SpeakingState()

        YourVoiceScreen(
            state = sampleState2,
            onEvent = {},
            onNavigate = NavController(LocalContext.current),
            effect = emptyFlow()
        )

    }
}
