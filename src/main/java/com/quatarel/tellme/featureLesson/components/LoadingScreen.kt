/*
 * Pushes a slowly rising fraction into a progress callback while the calling coroutine runs.
 */
package com.quatarel.tellme.featureLesson.components

import androidx.compose.runtime.Composable
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import kotlinx.coroutines.delay

// Simulated (fake) loading progress, advanced every 50 ms until cancelled
suspend fun loadProgress(
    isLoading: Boolean,
    isError: Boolean,
    updateProgress: (Float) -> Unit
) {
    var i = 0
    while (isLoading && !isError) {
        // Each step adds 0.001, so the value reaches 1.0 after 1000 steps, about 50 seconds.
        updateProgress((++i).toFloat() / 1000)
        // delay is the cancellation point; cancelling the coroutine throws here and ends the loop.
        delay(50)
    }
}

@DefaultPreview
@Composable
private fun LoadingWritingScreen() {
    TellMeTheme {
    }
}
