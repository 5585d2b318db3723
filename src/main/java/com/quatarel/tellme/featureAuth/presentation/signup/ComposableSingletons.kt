package com.quatarel.tellme.featureAuth.presentation.signup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import kotlinx.coroutines.flow.emptyFlow

// Sample content that shows the signup screen with a disabled continue button.
internal val lambda1: @Composable () -> Unit = {
    val continueText = stringResource(R.string.common_continue)
    val previewSignupState =
        SignupState(
            continueButtonState =
                ButtonState(
                    text = continueText,
                    buttonStatus = ButtonStatus.DISABLE,
                ),
            signupWithGoogleButtonState = ButtonState("Continue With Google"),
        )
    val context = LocalContext.current
    SignupScreen(
        uiState = previewSignupState,
        event = { event -> },
        navController = NavController(context),
        effect = emptyFlow(),
    )
}
