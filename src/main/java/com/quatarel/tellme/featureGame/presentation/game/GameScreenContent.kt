/*
 * Calls GameScreen with a default GameState, a handler that ignores every event, a NavController
 * built from the current context and an empty flow.
 */
package com.quatarel.tellme.featureGame.presentation.game

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import kotlinx.coroutines.flow.emptyFlow

@Composable
fun GameScreenContent() {
    val state = GameState()
    // remember keeps one no-op lambda across recompositions, so GameScreen gets the same handler
    // instance each time.
    val onAction: (GameEvent) -> Unit = remember {
        { }
    }
    GameScreen(
        uiState = state,
        event = onAction,
        navController = NavController(context = LocalContext.current),
        emptyFlow(),
    )
}
