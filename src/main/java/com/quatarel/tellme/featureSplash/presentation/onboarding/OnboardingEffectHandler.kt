/*
 * Maps each onboarding effect to a NavController call: back navigates up, and finishing onboarding
 * opens the auth graph.
 */
package com.quatarel.tellme.featureSplash.presentation.onboarding

import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.AuthGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SplashGraphRoute

fun handleOnboardingEffect(effect: OnboardingEffect, navController: NavController){
    when(effect){
        OnboardingEffect.NavBack -> navController.navigateUp()
        OnboardingEffect.NavToAuthGraph -> navController.navigate(AuthGraphRoute){
            // The inclusive pop removes the splash graph from the back stack, so pressing back in
            // auth cannot return here.
            popUpTo(SplashGraphRoute::class){
                inclusive  = true
            }
        }
    }
}
