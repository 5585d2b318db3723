/*
 * Renders YourSpeakingResults twice, stacked in one Column inside an 800 by 1740 dp preview. The
 * first copy gets a state with isRecording set true and the second gets a default SpeakingState,
 * so both can be compared in one view. Both calls pass a no-op event lambda, so interactions
 * change nothing.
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

@Preview(name = "YourSpeakingResults", showBackground = true, widthDp = 800, heightDp = 1740)
@Composable
private fun YourSpeakingResultsPreview() {
    // The 16 dp spacing keeps the two rendered copies visually apart.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Only isRecording is overridden; every other field keeps its SpeakingState default.
        val sampleState = SpeakingState(
            isRecording = true
        )

        // The NavController is built from the preview context and the effect flow is empty, so
        // nothing navigates.
        YourSpeakingResults(
            uiState = sampleState,
            event = {},
            navController = NavController(LocalContext.current),
            effect = emptyFlow()
        )

        // This uses the no-argument constructor, so isRecording takes whatever default
        // SpeakingState declares.
        val sampleState2 = SpeakingState()

        YourSpeakingResults(
            uiState = sampleState2,
            event = {},
            navController = NavController(LocalContext.current),
            effect = emptyFlow()
        )

    }
}
