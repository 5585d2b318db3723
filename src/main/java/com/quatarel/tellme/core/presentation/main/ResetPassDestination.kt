/*
 * Shows the reset-password screen as a navigation destination. The ResetPassRoute arguments stored
 * in the back stack entry are decoded into a typed object. ResetPassScreen receives that object
 * along with ResetPassViewModel's collected state, its onEvent handler, its effect stream and the
 * shared NavHostController.
 */
package com.quatarel.tellme.core.presentation.main

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.serialization.decodeArguments
import com.quatarel.tellme.core.presentation.ui.route.ResetPassRoute
import com.quatarel.tellme.featureAuth.presentation.resetPass.ResetPassScreen
import com.quatarel.tellme.featureAuth.presentation.resetPass.ResetPassViewModel

internal class ResetPassDestination(
    private val navController: NavHostController
) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Falls back to an empty Bundle when the entry carries no arguments, which keeps the input
        // to decodeArguments non-null.
        val args = backStackEntry.arguments ?: Bundle()
        val destination = backStackEntry.destination
        // The destination's declared arguments supply the name-to-NavType map that decodeArguments
        // uses to read each Bundle value.
        val typeMap = destination.arguments.mapValues { it.value.type }
        val navArgs = ResetPassRoute.serializer().decodeArguments(args, typeMap)
        // hiltViewModel ties the view model to the nearest ViewModelStoreOwner, so the same
        // instance is returned across recompositions.
        val viewModel = hiltViewModel<ResetPassViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        ResetPassScreen(
            args = navArgs,
            uiState = uiState,
            event = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }

}
