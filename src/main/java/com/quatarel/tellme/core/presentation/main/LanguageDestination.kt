/*
 * Builds the language picker screen for a navigation entry. It gets a LanguagePickerViewModel from
 * the nearest ViewModelStoreOwner and collects its uiState. It wraps the view model in a
 * remembered LanguageOnEvent, then hands state, handler, effect and navController to
 * LanguageScreen.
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
import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerViewModel
import com.quatarel.tellme.featureSettings.presentation.screens.LanguageScreen

class LanguageDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Throws IllegalStateException when the composition provides no owner, because
        // hiltViewModel needs a store to scope the view model to; the view model lives as long as
        // that owner.
        val owner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // [0] الـ ViewModel
        val currentViewModel = hiltViewModel<LanguagePickerViewModel>(owner)


        // [1] الـ state
        val uiState by currentViewModel.uiState.collectAsState()


        // [2] الـ onEvent
        val onEvent = remember(currentViewModel) {
            // Keyed on the view model, so one handler instance survives recompositions and is
            // rebuilt only when a different view model comes back.
            LanguageOnEvent(currentViewModel)
        }


        // [3] الـ effect
        val effect = currentViewModel.effect


        // [4] الـ Composable
        LanguageScreen(
            uiState = uiState,
            onEvent = onEvent,
            navController = navController,
            effect = effect
        )
    }

}
