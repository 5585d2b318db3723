package com.quatarel.tellme.featureProfile.presentation.setupProfile

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.route.SetupProfileRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus

import kotlinx.coroutines.flow.emptyFlow

// Sample setup screen: default route, disabled start button, no-op event handler and no effects.
internal val setupProfilePreviewContent: @Composable (() -> Unit) = {
    val route = SetupProfileRoute()
    val state = SetupProfileState(
        startBT = ButtonState(stringResource(R.string.btn_start), buttonStatus = ButtonStatus.DISABLE)
    )
    val onEvent: (SetupProfileEvent) -> Unit = {}
    val context = LocalContext.current
    val navController = NavController(context)
    val effect = emptyFlow<SetupProfileEffect>()
    SetupProfileScreen(route, state, onEvent, navController, effect)
}
