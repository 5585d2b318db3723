/*
 * Shows the profile setup screen. The typed route arguments are decoded from the back stack entry,
 * and a SetupProfileViewModel is scoped to the current ViewModelStoreOwner. Both are passed to
 * SetupProfileScreen along with the view model's state, event handler, effect stream and the nav
 * controller.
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
import androidx.navigation.toRoute
import com.quatarel.tellme.core.presentation.ui.route.SetupProfileRoute
import com.quatarel.tellme.featureProfile.presentation.setupProfile.SetupProfileScreen
import com.quatarel.tellme.featureProfile.presentation.setupProfile.SetupProfileViewModel

class SetupProfileDestination(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Rebuilds the SetupProfileRoute from this entry's saved arguments, so the screen gets
        // them as a typed object instead of reading raw arguments.
        val route = backStackEntry.toRoute<SetupProfileRoute>()

        // Throws with this message if nothing provides an owner. A NavHost provides the
        // destination's back stack entry as the owner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        // The view model lives as long as that owner, so it survives recomposition and
        // configuration changes for this entry.
        val viewModel: SetupProfileViewModel = hiltViewModel(viewModelStoreOwner)
        val uiState by viewModel.uiState.collectAsState()
        // Without remember, each recomposition would create a new function reference and pass a
        // changed parameter to the screen.
        val event = remember(viewModel) { viewModel::onEvent }
        SetupProfileScreen(
            args = route,
            uiState = uiState,
            event = event,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
