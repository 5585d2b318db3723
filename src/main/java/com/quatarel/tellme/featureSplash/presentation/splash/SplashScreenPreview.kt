/*
 * Renders the splash screen in the IDE preview in a no-internet error state: loading is off, the
 * toast is hidden and the retry button is visible. Events are ignored and the effect flow is
 * empty, so nothing navigates.
 */
package com.quatarel.tellme.featureSplash.presentation.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ToastState

import kotlinx.coroutines.flow.emptyFlow

@Preview(showBackground = true)
@Composable
private fun SplashScreenPreview(){
    val state = SplashState(
        isLoading = false,
        isErrorButtonVisible = true,
        isToastVisible = false,
        toastState = ToastState(
            type = 3,
            title = "Oops! No Internet Connection",
            description = "Please check your connection and try again."
        ),
        errorButtonState = ButtonState(text = "Try again")
    )
    // remember keeps the same no-op handler across recompositions.
    val onEvent = remember { { _: SplashEvent -> } }

    // The NavController is built from the preview context and has no graph set.
    SplashScreen(
        uiState = state,
        event = onEvent,
        navController = NavController(LocalContext.current),
        effect = emptyFlow()
    )
}
