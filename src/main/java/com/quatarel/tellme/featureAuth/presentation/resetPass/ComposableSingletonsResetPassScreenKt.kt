/*
 * Holds a composable lambda that renders ResetPassScreen with fixed sample inputs: an empty route,
 * a state whose continue button is disabled, a no-op lambda, a new NavController and an empty
 * flow.
 */
package com.quatarel.tellme.featureAuth.presentation.resetPass

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.route.ResetPassRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus

import kotlinx.coroutines.flow.emptyFlow

// Preview content of the reset password screen with a disabled confirm button.
object ComposableSingletonsResetPassScreenKt {
  /**
   * stringResource and LocalContext.current both need an active composition, so this lambda only
   * works when invoked from Compose. Because of emptyFlow, the screen never receives an effect.
   */
  internal var `lambda-1`: @Composable () -> Unit = {
    val route = ResetPassRoute("")
    val state = ResetPassState(
      continueButtonBT = ButtonState(
        text = stringResource(R.string.reset_pass),
        buttonStatus = ButtonStatus.DISABLE
      )
    )
    ResetPassScreen(route, state, {}, NavController(LocalContext.current), emptyFlow())
  }
}
