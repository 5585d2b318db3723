/*
 * Shows the speech screen of a speaking lesson using the SpeakingViewModel owned by the
 * SpeakingLessonRoute back stack entry, not by this destination's own entry. The lesson entry is
 * found once and its route decoded. That route then looks up the owning entry, which scopes the
 * Hilt ViewModel whose state, event handler and effects feed RefinedSpeechScreen.
 */
package com.quatarel.tellme.core.presentation.main

import android.util.Log

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.quatarel.tellme.core.presentation.base.BaseRoute
import com.quatarel.tellme.core.presentation.ui.route.SpeakingLessonRoute
import com.quatarel.tellme.featureLesson.speaking.presentation.RefinedSpeechScreen
import com.quatarel.tellme.featureLesson.speaking.presentation.SpeakingViewModel

internal class SeasonGraphComposable6(
    private val navController: NavHostController,
) {
    @Composable
     operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
           val entry = remember {
                        // Throws IllegalArgumentException if no SpeakingLessonRoute entry is on
                        // the back stack, so this screen must be reached from inside a speaking
                        // lesson; with no keys, the looked-up entry is kept for as long as this
                        // composable stays in the composition.
                        navController.getBackStackEntry<SpeakingLessonRoute>()
                    }
                    val route: BaseRoute = entry.toRoute<SpeakingLessonRoute>()
                    // The ViewModel is scoped to the lesson route's back stack entry so it is shared
                    val parentEntry = remember(entry) {
                        navController.getBackStackEntry(route)
                    }
                    Log.e(
                        "currentDestination",
                        "parentEntry : " + parentEntry
                    )
                    val viewModel = hiltViewModel<SpeakingViewModel>(parentEntry)
                    RefinedSpeechScreen(
                        uiState =viewModel.uiState.collectAsState().value,
                        event =remember(viewModel){viewModel::onEvent},
                        navController =navController,
                        effect =viewModel.effect
                    )

    }
}
