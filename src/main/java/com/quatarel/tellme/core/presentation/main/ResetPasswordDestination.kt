/*
 * Builds the reset-password screen on top of a ForgotPassViewModel taken from the nearest
 * ViewModelStoreOwner. It collects the view model's uiState as Compose state and routes events
 * through a remembered ResetPasswordOnEvent. ResetPasswordScreen receives these, the effect flow
 * and the navController, and the state is passed under the parameter name event.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassViewModel
import com.quatarel.tellme.featureSettings.presentation.screens.ResetPasswordScreen

class ResetPasswordDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // With no owner in the composition this throws IllegalStateException instead of building a
        // view model; otherwise the view model is scoped to, and outlives recompositions within,
        // that owner.
        val owner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // [0] الـ ViewModel
        val currentViewModel = hiltViewModel<ForgotPassViewModel>(owner)


        // [1] الـ state
        val uiState by currentViewModel.uiState.collectAsState()


        // [2] الـ onEvent
        val onEvent = remember(currentViewModel) {
            // Remembered per view model instance, so recomposition reuses the handler unless the
            // owner yields a new view model.
            ResetPasswordOnEvent(currentViewModel)
        }


        // [3] الـ effect
        val effect = currentViewModel.effect


        // [4] الـ Composable
        ResetPasswordScreen(
            uiState = uiState,
            event = onEvent,
            navController = navController,
            effect = effect
        )
    }

}
