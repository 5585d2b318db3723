package com.quatarel.tellme.featureLesson.writing.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingState
import kotlinx.coroutines.flow.emptyFlow

@Suppress("TestFunctionName")
internal object ComposableSingletonsYourWritingResultScreen {
    /**
     * Each screen gets its own NavController built from the current Context, and an empty effect
     * flow, so no effect is ever delivered.
     */
    internal var lambda1: @Composable () -> Unit = @Composable {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // WritingState has no success or failure flag, so both screens use its defaults.
            YourWritingResultScreen(
                uiState = WritingState(),
                event = {},
                navController = NavController(LocalContext.current),
                effect = emptyFlow()
            )

            YourWritingResultScreen(
                uiState = WritingState(),
                event = {},
                navController = NavController(LocalContext.current),
                effect = emptyFlow()
            )
        }
    }
}
