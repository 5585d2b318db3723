/*
 * Shows the main settings screen with a Hilt SettingsViewModel. It collects the view model's state
 * and passes it to SettingScreen with a remembered event forwarder, the controller and the effect
 * stream.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.quatarel.tellme.featureSettings.presentation.SettingScreen
import com.quatarel.tellme.featureSettings.presentation.SettingsViewModel

internal class SettingScreenContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // No owner is passed, so the view model is scoped to this destination's own entry, not to
        // the settings graph entry that EditProfileContent uses.
        val viewModel = hiltViewModel<SettingsViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        val onEvent = remember(viewModel) {
            SettingsEventForwarder(viewModel)
        }
        SettingScreen(
            state = uiState,
            onEvent = onEvent,
            navController = navController,
            effect = viewModel.effect,
        )
    }
}
