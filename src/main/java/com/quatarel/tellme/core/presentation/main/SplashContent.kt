/*
 * Supplies the splash destination's content the same way: invoking the instance gets a
 * Hilt-provided SplashViewModel, observes its uiState as Compose state and passes state, event
 * callback, the held NavHostController and the effect stream to SplashScreen.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureSplash.presentation.splash.SplashScreen
import com.quatarel.tellme.featureSplash.presentation.splash.SplashViewModel

internal class SplashContent(
   private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        with(animatedVisibilityScope) {
            val viewModel= hiltViewModel<SplashViewModel>()
            // Each new uiState emission recomposes this block with the latest value.
            val uiState by viewModel.uiState.collectAsState()

            // The bound reference is not remembered, so it is built again on every recomposition,
            // always bound to the same viewModel's onEvent.
            val onEvent= viewModel::onEvent

            SplashScreen(
              uiState = uiState,
              event = onEvent,
              navController= navController,
              effect = viewModel.effect
            )
        }
    }
}
