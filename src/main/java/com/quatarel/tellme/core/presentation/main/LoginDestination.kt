/*
 * Shows the login screen as a navigation destination: it gets LoginViewModel through Hilt,
 * collects its UI-state flow as Compose state, and passes that state, the onEvent handler, the
 * effect stream and the shared NavHostController to LoginScreen.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureAuth.presentation.login.LoginScreen
import com.quatarel.tellme.featureAuth.presentation.login.LoginViewModel

internal class LoginDestination(private val navController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        val viewModel = hiltViewModel<LoginViewModel>()
        // Each new value emitted by uiState recomposes LoginScreen with the latest state.
        val uiState by viewModel.uiState.collectAsState()
        LoginScreen(
            uiState = uiState,
            event = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }

}
