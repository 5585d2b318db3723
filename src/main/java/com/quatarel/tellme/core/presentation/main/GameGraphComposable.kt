/*
 * Shows the game screen for a navigation destination. invoke gets a GameViewModel from Hilt,
 * collects its UI state as Compose state, and passes that state to GameScreen along with the view
 * model's event handler, its effect stream and the shared nav controller.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureGame.presentation.game.GameScreen
import com.quatarel.tellme.featureGame.presentation.game.GameViewModel

class GameGraphComposable(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        val viewModel = hiltViewModel<GameViewModel>()
        // Each uiState emission replaces state and recomposes this function, so GameScreen is
        // redrawn with the newer value.
        val state by viewModel.uiState.collectAsState()

        GameScreen(
            uiState = state,
            event = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
