/*
 * Carries out home screen effects by collecting a flow of HomeEffect and mapping each case to a
 * navigation call or to finishing the hosting activity. The exhaustive when means adding a
 * HomeEffect case fails to compile until it is handled here. The collector keeps no state of its
 * own; it only acts on the NavController and Context it is given, so both must belong to the
 * screen that is collecting.
 */
package com.quatarel.tellme.featureHome.presentation.home

import android.content.Context

import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.GamificationModalRoute
import com.quatarel.tellme.core.presentation.ui.route.GamificationRoute
import com.quatarel.tellme.core.presentation.ui.route.GlossaryRoute
import com.quatarel.tellme.core.presentation.ui.route.LeagueProfileRoute
import com.quatarel.tellme.core.presentation.ui.route.NotificationRoute
import com.quatarel.tellme.core.presentation.ui.route.SeasonGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SplashRoute
import com.quatarel.tellme.core.presentation.util.extension.findActivity
import com.quatarel.tellme.core.presentation.util.extension.toEncodedRouteString
import com.quatarel.tellme.core.presentation.util.helper.isLastScreen

import kotlinx.coroutines.flow.FlowCollector

 class HomeEffectCollector(private val navController: NavController,
                           private val context: Context): FlowCollector<HomeEffect> {
    override suspend fun emit(value: HomeEffect) {
        when (value) {
            is HomeEffect.NavBack -> {
                // When the home screen is the last entry, navigateUp has nothing to return to, so
                // back closes the activity instead; the non-null assertion throws if the context
                // is not tied to an activity.
                if (isLastScreen(navController))
                    context.findActivity()!!.finish()
                else navController.navigateUp()
            }
            HomeEffect.NavToSeason -> {
                navController.navigate(SeasonGraphRoute) {
                    // Pops entries above an existing SeasonGraphRoute but keeps that entry, so
                    // repeated visits do not stack more copies above it.
                    popUpTo(SeasonGraphRoute) {
                        inclusive = false
                    }
                }
            }
            HomeEffect.ExitApp -> {
                context.findActivity()!!.finish()
            }
            HomeEffect.NavToGlossary -> {
                navController.navigate(GlossaryRoute)
            }
            HomeEffect.NavToSplash -> {
                navController.navigate(SplashRoute) {
                    // Popping from destination 0 inclusively clears the earlier back stack, so the
                    // splash screen becomes the only entry and back cannot return to home.
                    popUpTo(0) {
                        inclusive=true
                    }
                    launchSingleTop = true
                }
            }
            HomeEffect.NavToNotification -> {
                navController.navigate(NotificationRoute)
            }

            HomeEffect.NavToStreakScreen -> {
                navController.navigate(GamificationRoute)
            }

            HomeEffect.NavLeagueProfileScreen -> {
                navController.navigate(LeagueProfileRoute())
            }

            is HomeEffect.NavToGamificationModal -> {
                val route = GamificationModalRoute(
                    value.gamificationData,
                    value.typeFrom
                )
                // Unlike the other branches, this navigates by string path: the route object is
                // turned into text with toEncodedRouteString and appended to the prefix, which
                // must match the pattern registered for the modal.
                navController.navigate("gamification_modal_route/${route.toEncodedRouteString()}")
            }
        }
    }

}
