/*
 * Supplies a preview of the forgot-password screen with an empty email field, a disabled continue
 * button, a no-op event handler and an effect flow that emits nothing.
 */
package com.quatarel.tellme.featureAuth.presentation.forgotPass

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import kotlinx.coroutines.flow.emptyFlow

/**
 * stringResource and LocalContext need a composition, so this lambda can only be invoked from
 * composable code.
 */
val forgotPassPreviewContent: (@Composable () -> Unit) = {
    ForgotPassScreen(
        uiState = ForgotPassState(
            emailTFS = TextFieldState(),
            continueButtonBT = ButtonState(
                text = stringResource(R.string.forget_pass_btn_continue),
                buttonStatus = ButtonStatus.DISABLE
            ),
        ),
        event = {},
        navController = NavController(LocalContext.current),
        effect = emptyFlow(),
    )
}
