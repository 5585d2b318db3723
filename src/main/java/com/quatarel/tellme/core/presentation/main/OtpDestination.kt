/*
 * Shows the OTP screen as a navigation destination. It first rebuilds the typed OTPRoute arguments
 * from the back stack entry's Bundle. It then passes those arguments to OTPScreen, together with
 * OTPViewModel's collected state, events and effects and the NavHostController.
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
import com.quatarel.tellme.core.presentation.ui.route.OTPRoute
import com.quatarel.tellme.featureAuth.presentation.otp.OTPScreen
import com.quatarel.tellme.featureAuth.presentation.otp.OTPViewModel

internal class OtpDestination(private val navController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // An entry with no arguments yields an empty Bundle, so decodeArguments never receives
        // null.
        val args = backStackEntry.arguments ?: Bundle()
        val destination = backStackEntry.destination
        // Pairs each declared argument name with its NavType, so the serializer reads every Bundle
        // value with the type it was registered under.
        val typeMap = destination.arguments.mapValues { it.value.type }
        val navArgs = OTPRoute.serializer().decodeArguments(args, typeMap)
        val viewModel = hiltViewModel<OTPViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        OTPScreen(
            args = navArgs,
            uiState = uiState,
            event = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
