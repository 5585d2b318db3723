/*
 * Renders the language picker for a navigation entry. It connects a Hilt-provided
 * LanguagePickerViewModel's state, event handler and effect stream to LanguagePickerScreen,
 * together with the NavHostController.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerScreen
import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerViewModel

internal class LanguagePickerDestination(private val navController: NavHostController) {

    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // The view model is scoped to the current back stack entry, so it survives recomposition
        // and configuration changes until that entry is popped.
        val viewModel: LanguagePickerViewModel = hiltViewModel()
        // Each new state value triggers recomposition of the screen.
        val uiState by viewModel.uiState.collectAsState()

        LanguagePickerScreen(
            uiState = uiState,
            onEvent = viewModel::onEvent,
            navController,
            effect = viewModel.effect
        )
    }
}
