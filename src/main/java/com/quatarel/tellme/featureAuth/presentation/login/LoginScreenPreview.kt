/*
 * Renders the login screen in a Compose preview with an idle state: blank email and password
 * fields and a disabled start button.
 */
package com.quatarel.tellme.featureAuth.presentation.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState

import kotlinx.coroutines.flow.emptyFlow

@Preview
@Composable
fun LoginScreenPreview() {
    // stringResource resolves the button label, so this state can only be built during
    // composition.
    val loginState = LoginState(
        isLoading = false,
        emailTFS = TextFieldState(),
        passTFS = TextFieldState(),
        continueBS = ButtonState(
            text = stringResource(R.string.btn_start),
            buttonStatus = ButtonStatus.DISABLE,
        )
    )

    // The remaining arguments are an empty lambda, a NavController built on the preview context,
    // and an empty flow that emits nothing.
    LoginScreen(
        loginState,
        {},
        NavController(LocalContext.current),
        emptyFlow()
    )
}
