/*
 * Turns each profile-info effect collected from a flow into a navigation call on the held
 * NavController. The home and speaking-lesson effects replace the whole back stack, and the back
 * effect goes up one level.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo

import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SpeakingLessonRoute

import kotlinx.coroutines.flow.FlowCollector

class ObserveToEffectsCollector(private val navController: NavController) :
    FlowCollector<ProfileInfoEffect> {
    override suspend fun emit(effect: ProfileInfoEffect) {
        when (effect) {
            ProfileInfoEffect.NavToHome -> {
                navController.navigate(HomeGraphRoute) {
                    // popUpTo(0) with inclusive clears the whole back stack, so the new route
                    // becomes its only entry. launchSingleTop avoids pushing a second copy of a
                    // route that is already on top.
                    popUpTo(0) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            }

            is ProfileInfoEffect.NavToSpeakingLesson -> {
                navController.navigate(
                    SpeakingLessonRoute(
                        effect.lessonId,
                        effect.isFirstSetupSign
                    )
                ) {
                    popUpTo(0) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }

            }

            ProfileInfoEffect.NavBack -> {
                navController.navigateUp()
            }
        }
    }
}
