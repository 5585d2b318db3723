/*
 * Hosts the home screen as a navigation destination. A Hilt-provided HomeViewModel supplies the
 * state, the event handler and its effect stream, which HomeScreen receives together with the
 * navigation controller.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureHome.presentation.home.HomeScreen
import com.quatarel.tellme.featureHome.presentation.home.HomeViewModel

@Composable
fun AnimatedContentScope.HomeDestination(
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    val viewModel = hiltViewModel<HomeViewModel>()
    // Delegated read of the latest state, and each new value recomposes this function.
    val state by viewModel.uiState.collectAsState()
    HomeScreen(
        state,
        viewModel::onEvent,
        navController,
        viewModel.effect,
    )
}
