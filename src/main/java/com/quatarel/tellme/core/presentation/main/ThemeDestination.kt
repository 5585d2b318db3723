/*
 * Shows the theme screen backed by a SettingsViewModel owned by the SettingGraphRoute parent
 * entry. Because of that owner, this screen shares one view model and its state with the other
 * settings destinations that resolve the same entry. uiState is collected as Compose state, and
 * events flow through a remembered ThemeOnEvent. The effect flow and navController are passed
 * unchanged to ThemeScreen.
 */
package com.quatarel.tellme.core.presentation.main

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.core.presentation.base.BaseRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingGraphRoute
import com.quatarel.tellme.featureSettings.presentation.SettingsViewModel
import com.quatarel.tellme.featureSettings.presentation.screens.ThemeScreen

/**
 * Navigation destination for the theme screen. A graph entry's content calls an instance with its
 * scope and back stack entry.
 */
class ThemeDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // [0] الـ Back Stack Entry
        val currentEntry = remember(backStackEntry) {
            // Recomputed only when backStackEntry changes; if SettingGraphRoute is missing from
            // the back stack, getBackStackEntry throws IllegalArgumentException, so navigation
            // here must go through that graph.
            navController.getBackStackEntry<BaseRoute>(SettingGraphRoute)
        }

        // Runs on each recomposition, not once, because it is outside the remember block.
        Log.e("currentDestination", "parentEntry : $currentEntry")

        // [1] الـ ViewModel
        val currentViewModel = hiltViewModel<SettingsViewModel>(currentEntry)


        // [2] الـ state
        val uiState by currentViewModel.uiState.collectAsState()


        // [3] الـ onEvent
        val onEvent = remember(currentViewModel) {
            // Remembering by view model keeps the handler stable across recompositions; a new one
            // is built only for a different view model instance.
            ThemeOnEvent(currentViewModel)

        }


        // [5] الـ effect
        val effect = currentViewModel.effect


        // [6] الـ Composable
        ThemeScreen(
            uiState = uiState,
            onEvent = onEvent,
            navController = navController,
            effect = effect
        )
    }

}
