/*
 * Supplies the onboarding destination's content: the class keeps the NavHostController, and
 * invoking it inside an animated scope gets a Hilt-provided OnboardingViewModel, observes its
 * uiState as Compose state and hands that state, an event callback, the controller and the effect
 * stream to OnboardingScreen.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureSplash.presentation.onboarding.OnboardingScreen
import com.quatarel.tellme.featureSplash.presentation.onboarding.OnboardingViewModel

internal class OnboardingContent(
   private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        with(animatedVisibilityScope) {
            val viewModel= hiltViewModel<OnboardingViewModel>()
            // Each new uiState emission recomposes this block with the latest value.
            val uiState by viewModel.uiState.collectAsState()

            // Keyed on viewModel, the callback reference is kept across recompositions and rebuilt
            // only when a different view model instance appears.
            val onEvent= remember(viewModel) {
                viewModel::onEvent
            }

            OnboardingScreen(
                uiState = uiState,
                event = onEvent,
                navController= navController,
                effect = viewModel.effect
                )
        }
    }
}
