/*
 * Connects the notification destination to NotificationScreen. It gets a NotificationViewModel
 * through Hilt, collects its uiState into Compose state, and passes the screen that state, an
 * event callback, the nav controller and the effect stream. Unlike the other destinations, the
 * callback is a bound method reference rather than a handler class.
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
import com.quatarel.tellme.featureNotification.NotificationScreen
import com.quatarel.tellme.featureNotification.NotificationViewModel

@Composable
fun NotificationDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController
) {
    val viewModel = hiltViewModel<NotificationViewModel>()
    val uiState by viewModel.uiState.collectAsState()
    // A bound reference such as viewModel::onEvent builds a new function object each time it is
    // evaluated; remembering it per view model keeps one instance across recompositions.
    val onEvent = remember(viewModel) {
        viewModel::onEvent
    }

    NotificationScreen(
        uiState = uiState,
        event = onEvent,
        navController = navController,
        effect = viewModel.effect
    )
}
