/*
 * Supplies the screen for the billing shop navigation destination. Invoking it gets a
 * BillingViewModel from Hilt, observes its UI state, and passes that state to BillingScreen
 * together with the ViewModel's event handler, its effect and the shared NavHostController.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureBilling.presentation.shop.BillingScreen
import com.quatarel.tellme.featureBilling.presentation.shop.BillingViewModel

class BillingDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Without an explicit owner, hiltViewModel() scopes the ViewModel to the current
        // back-stack entry, so it survives recomposition while this destination stays on the
        // stack.
        val viewModel: BillingViewModel = hiltViewModel()
        val state by viewModel.uiState.collectAsState()

        BillingScreen(
            uiState = state,
            onEvent = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
