package com.quatarel.tellme.featureAssessment.presentation.chooseLevel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus

import kotlinx.coroutines.flow.emptyFlow

internal object ComposableSingletonsChooseLevelScreenKt {
  /**
   * Sample state for rendering ChooseLevelScreen: level 2, a disabled "Get started" button, a
   * no-op action, and an event flow that never emits.
   */
  internal val lambda1: @Composable () -> Unit = {
    ChooseLevelScreen(
      state = ChooseLevelState(levelNumber = 2, buttonState = ButtonState(text = "Get started", status = ButtonStatus.DISABLE)),
      action = {},
      navController = NavController(LocalContext.current),
      uiEvent = emptyFlow()
    )
  }
}
