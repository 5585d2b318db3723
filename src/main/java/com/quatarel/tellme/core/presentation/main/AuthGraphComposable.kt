/*
 * Shows the signup screen for an auth navigation destination. invoke gets a SignupViewModel from
 * Hilt, collects its UI state as Compose state, and passes that state to SignupScreen along with
 * the view model's event handler, its effect stream and the shared nav controller.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureAuth.presentation.signup.SignupScreen
import com.quatarel.tellme.featureAuth.presentation.signup.SignupViewModel

class AuthGraphComposable(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // With no explicit owner, the view model belongs to the current composition owner, which
        // inside a NavHost is this destination's back stack entry.
        val viewModel = hiltViewModel<SignupViewModel>()
        val state by viewModel.uiState.collectAsState()

        SignupScreen(
            uiState = state,
            event = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }

}
