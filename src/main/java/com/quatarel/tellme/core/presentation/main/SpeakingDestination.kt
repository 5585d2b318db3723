/*
 * Supplies the screen for the speaking lesson destination. Invoking it decodes the typed route
 * arguments from the back-stack entry and gets a SpeakingViewModel from Hilt. It then hands the
 * route, the observed UI state, the event handler, the effect and the NavHostController to
 * SpeakingLessonScreen.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.quatarel.tellme.core.presentation.ui.route.SpeakingLessonRoute
import com.quatarel.tellme.featureLesson.speaking.presentation.SpeakingLessonScreen
import com.quatarel.tellme.featureLesson.speaking.presentation.SpeakingViewModel

/**
 * Navigation Compose destination content for the SpeakingLessonRoute.
 */
class SpeakingDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // The ViewModel is tied to this back-stack entry, so each speaking lesson entry on the
        // stack gets its own instance.
        val viewModel: SpeakingViewModel = hiltViewModel()
        // toRoute rebuilds the SpeakingLessonRoute object from the arguments stored in the entry,
        // which gives the screen typed lesson parameters.
        val route = navBackStackEntry.toRoute<SpeakingLessonRoute>()
        // Delegating with by means each new uiState emission triggers recomposition with the
        // latest value.
        val state by viewModel.uiState.collectAsState()


        SpeakingLessonScreen(
            args = route,
            uiState = state,
            event = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
