/*
 * Shows the gamification screen with a GamificationViewModel owned by the gamification graph's
 * back stack entry rather than this destination's own entry. The parent entry is looked up once
 * per backStackEntry, the view model is requested from it, and the collected state, event handler,
 * effect stream and nav controller go to GamificationScreen.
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
import com.quatarel.tellme.core.presentation.ui.route.GamificationGraphRoute
import com.quatarel.tellme.featureGamification.presentation.gamification.GamificationViewModel
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.GamificationScreen

class GamificationScreenComposable(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The view model is scoped to the gamification graph entry so its screens share it
        val parentEntry = remember (backStackEntry) {
            // getBackStackEntry throws IllegalArgumentException when GamificationGraphRoute is not
            // on the back stack, so this destination must be opened inside that graph.
            navController.getBackStackEntry(GamificationGraphRoute)
        }
        Log.e("currentDestination", "parentEntry : $parentEntry")
        val viewModel = hiltViewModel<GamificationViewModel>(
            viewModelStoreOwner = parentEntry
        )
        
        // Each uiState emission recomposes this function, so GamificationScreen receives the newer
        // state.
        val state by viewModel.uiState.collectAsState()
        
        GamificationScreen(
            uiState = state,
            event = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
        
    }
}
