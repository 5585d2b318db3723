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
     * Each screen gets its own NavController built from the current Context, and an empty events
     * flow, so no event is ever delivered.
     */
    internal var lambda1: @Composable () -> Unit = @Composable {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // State sets both isSuccess and isFailure to true.
            YourWritingResultScreen(
                state = WritingState(
                    isSuccess = true,
                    isFailure = true
                ),
                onAction = {},
                mainNavController = NavController(LocalContext.current),
                events = emptyFlow()
            )

            // State uses WritingState defaults, for comparison with the screen above.
            YourWritingResultScreen(
                state = WritingState(),
                onAction = {},
                mainNavController = NavController(LocalContext.current),
                events = emptyFlow()
            )
        }
    }
}
