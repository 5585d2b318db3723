/*
 * Shows the profile info screen with a ProfileInfoViewModel scoped to the current
 * ViewModelStoreOwner. The view model's state, event handler and one-off effects are passed to
 * ProfileInfoScreen together with the nav controller.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureProfile.presentation.profileInfo.ProfileInfoScreen
import com.quatarel.tellme.featureProfile.presentation.profileInfo.ProfileInfoViewModel

class ProfileInfoDestination(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Fails with the message below when composed with no owner. Inside a NavHost destination
        // the owner is the current back stack entry.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        // Hilt creates the view model on first use and returns the same instance to this owner
        // afterwards.
        val viewModel: ProfileInfoViewModel = hiltViewModel(viewModelStoreOwner)
        val uiState by viewModel.uiState.collectAsState()
        // Remembered per view model so the screen receives the same function reference on every
        // recomposition.
        val event = remember(viewModel) { viewModel::onEvent }
        ProfileInfoScreen(
            uiState = uiState,
            event = event,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
