/*
 * Renders the onboarding screen in the preview on the first page, with an event handler that
 * ignores input and an effect flow that never emits.
 */
package com.quatarel.tellme.featureSplash.presentation.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import kotlinx.coroutines.flow.emptyFlow

@Composable
@Preview
fun OnboardingScreenPreview() {
    val state = OnboardingState(pageIndex = 0)
    // remember keeps one lambda across recompositions; it discards every event.
    val onEvent = remember { { event: OnboardingEvent -> } }
    OnboardingScreen(
        uiState = state,
        event = onEvent,
        navController = NavController(LocalContext.current),
        effect = emptyFlow()
    )

}
