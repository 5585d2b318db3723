/*
 * Turns each OTP effect into a NavController navigation. An instance is handed to a flow's
 * collect, so emit runs once per effect in emission order. The fromRoute given at construction is
 * the only extra context, and only the reset-password branch uses it.
 */
package com.quatarel.tellme.featureAuth.presentation.otp

import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.CreatePassRoute
import com.quatarel.tellme.core.presentation.ui.route.ResetPassRoute
import com.quatarel.tellme.core.presentation.ui.route.SplashRoute

import kotlinx.coroutines.flow.FlowCollector

internal class OTPEffectCollector(
    private val navController: NavController,
    private val fromRoute: String
) : FlowCollector<OTPEffect> {
    override suspend fun emit(value: OTPEffect) {
        when (value) {
            OTPEffect.NavBack -> navController.navigateUp()
            is OTPEffect.NavToCreatePass -> navController.navigate(CreatePassRoute(value.email, value.otp))
            is OTPEffect.NavToResetPass -> navController.navigate(
                ResetPassRoute(
                    value.email,
                    fromRoute
                )
            )

            OTPEffect.NavToSplash -> {
                navController.navigate(SplashRoute) {
                    // Popping up to id 0 inclusively empties the back stack, so Back cannot return
                    // into the auth screens; launchSingleTop avoids stacking a second splash.
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            }
        }
    }
}
