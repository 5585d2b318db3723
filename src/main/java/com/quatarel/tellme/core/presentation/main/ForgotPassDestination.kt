/*
 * Shows the forgot-password screen as a navigation destination, connecting a Hilt-provided
 * ForgotPassViewModel to ForgotPassScreen: state flows from the view model into the screen, and
 * user events flow back through onEvent. One-off effects and the shared NavHostController let the
 * screen react and navigate.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassScreen
import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassViewModel

internal class ForgotPassDestination(
    private val navController: NavHostController
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // The view model is scoped to the nearest ViewModelStoreOwner, so the same instance
        // survives recomposition.
        val viewModel = hiltViewModel<ForgotPassViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        ForgotPassScreen(
            uiState = uiState,
            event = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }

}
