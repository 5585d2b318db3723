package com.quatarel.tellme.featureAssessment.presentation.chooseLevel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus

import kotlinx.coroutines.flow.emptyFlow

internal object ComposableSingletonsChooseLevelScreenKt {
  /**
   * Sample state for rendering ChooseLevelScreen: level index 2 selected, a disabled "Get started" button, a
   * no-op event handler, and an effect flow that never emits.
   */
  internal val lambda1: @Composable () -> Unit = {
    ChooseLevelScreen(
      uiState = ChooseLevelState(selectedLevelIndex = 2, startButtonState = ButtonState(text = "Get started", buttonStatus = ButtonStatus.DISABLE)),
      event = {},
      navController = NavController(LocalContext.current),
      effect = emptyFlow()
    )
  }
}
