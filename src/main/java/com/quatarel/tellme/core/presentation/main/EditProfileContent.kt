/*
 * Shows the edit-profile screen using a SettingsViewModel shared with the rest of the settings
 * graph. It finds that graph's back stack entry, gets a Hilt view model scoped to it and collects
 * its state. It then passes the state, a remembered event forwarder, the controller and the effect
 * stream to EditProfileScreen.
 */
package com.quatarel.tellme.core.presentation.main

import android.util.Log

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.quatarel.tellme.core.presentation.ui.route.SettingGraphRoute
import com.quatarel.tellme.featureSettings.presentation.SettingsViewModel
import com.quatarel.tellme.featureSettings.presentation.screens.EditProfileScreen

internal class EditProfileContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The view model is shared through the settings graph's back stack entry
        val parentEntry = remember(backStackEntry) {
            // getBackStackEntry throws if no SettingGraphRoute entry is on the back stack, so this
            // content only works while that graph is active.
            navController.getBackStackEntry(SettingGraphRoute)
        }
        Log.e("currentDestination", "parentEntry : $parentEntry")
        val viewModel = hiltViewModel<SettingsViewModel>(parentEntry)
        val uiState by viewModel.uiState.collectAsState()
        // Keyed on the view model, so the screen gets the same callback instance across
        // recompositions until the view model changes.
        val onEvent = remember(viewModel) {
            EditProfileEventForwarder(viewModel)
        }
        EditProfileScreen(
            uiState = uiState,
            onEvent = onEvent,
            navController = navController,
            effect = viewModel.effect,
        )
    }
}
