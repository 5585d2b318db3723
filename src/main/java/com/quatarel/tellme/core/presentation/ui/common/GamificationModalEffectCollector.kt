/*
 * Acts as a flow collector that turns each GamificationModalEffect into exactly one NavController
 * call. Back navigates up, and the onboarding, language picker and setup profile effects push a
 * route on top of the current one. Home, auth, assessment result, assessment option and profile
 * info first pop the back stack, then navigate with launchSingleTop. So back cannot return to the
 * screen that emitted the effect.
 */
package com.quatarel.tellme.core.presentation.ui.common

import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.common.contract.GamificationModalEffect
import com.quatarel.tellme.core.presentation.ui.route.AssessmentOptionRoute
import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultRoute
import com.quatarel.tellme.core.presentation.ui.route.AuthGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.LanguagePickerRoute
import com.quatarel.tellme.core.presentation.ui.route.OnboardingRoute
import com.quatarel.tellme.core.presentation.ui.route.ProfileInfoRoute
import com.quatarel.tellme.core.presentation.ui.route.SetupProfileRoute
import kotlinx.coroutines.flow.FlowCollector

internal class GamificationModalEffectCollector(private val navController: NavController) :
    FlowCollector<GamificationModalEffect> {
    override suspend fun emit(value: GamificationModalEffect) {
        when (value) {
            GamificationModalEffect.NavBack -> {
                navController.navigateUp()
            }

            GamificationModalEffect.NavToHome -> {
                navController.navigate(HomeGraphRoute) {
                    // popUpTo(0) with inclusive pops earlier entries before HomeGraphRoute is
                    // pushed. launchSingleTop keeps a second copy of it off the top. The other
                    // stack-replacing branches below repeat this pattern.
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            }

            GamificationModalEffect.NavToOnBoarding -> {
                // This is a plain push, so back returns to the current screen.
                navController.navigate(OnboardingRoute)
            }

            GamificationModalEffect.NavToAuthGraph -> {
                navController.navigate(AuthGraphRoute) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            }

            GamificationModalEffect.NavToLanguagePicker -> {
                navController.navigate(LanguagePickerRoute)
            }

            GamificationModalEffect.NavToSetupProfile -> {
                // The route is built with its default constructor arguments.
                navController.navigate(SetupProfileRoute())
            }

            GamificationModalEffect.NavToAssessmentGraph -> {
                // NavToAssessmentGraph navigates to AssessmentResultRoute.
                navController.navigate(AssessmentResultRoute) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            }

            GamificationModalEffect.NavToAssessmentOption -> {
                navController.navigate(AssessmentOptionRoute) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            }
            GamificationModalEffect.NavToProfileInfo -> {
                navController.navigate(ProfileInfoRoute) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            }
        }
    }

}
