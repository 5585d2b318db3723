/*
 * Holds one composable lambda that draws CreatePassScreen with fixed inputs: blank route
 * arguments, a state whose create button is disabled, a handler that ignores every event, a
 * NavController and an empty flow.
 */
package com.quatarel.tellme.featureAuth.presentation.createPass

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.route.CreatePassRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import kotlinx.coroutines.flow.emptyFlow

internal object ComposableSingletons {
    /**
     * It reads LocalContext.current and calls stringResource, so the lambda can only run inside a
     * composition.
     */
    val lambda1: @Composable () -> Unit = {
        CreatePassScreen(
            CreatePassRoute("", ""),
            CreatePassState(
                createButtonState = ButtonState(stringResource(R.string.create_pass_btn_create), buttonStatus = ButtonStatus.DISABLE),
            ),
            {},
            NavController(LocalContext.current),
            emptyFlow(),
        )
    }
}
