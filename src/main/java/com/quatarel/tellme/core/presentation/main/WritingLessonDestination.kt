/*
 * Shows the writing lesson. It decodes the WritingRoute arguments from the current back stack
 * entry and gets a Hilt WritingViewModel. It passes the route, the collected UI state, the event
 * handler, the nav controller and the effect stream to WritingLesson.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.quatarel.tellme.core.presentation.ui.route.WritingRoute
import com.quatarel.tellme.featureLesson.writing.presentation.WritingLesson
import com.quatarel.tellme.featureLesson.writing.presentation.WritingViewModel

/**
 * With no owner argument, hiltViewModel scopes the view model to the entry being shown, unlike the
 * result destination, which names the WritingRoute entry itself.
 */
internal fun WritingLessonDestination(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { args ->
    val route = args.toRoute<WritingRoute>()
    val viewModel: WritingViewModel = hiltViewModel()
    WritingLesson(
        route,
        viewModel.uiState.collectAsState().value,
        viewModel::onEvent,
        navController,
        viewModel.effect
    )
}
