/*
 * Renders the exam screen for one navigation entry. It decodes the entry's typed ExamRoute
 * arguments and gets an ExamViewModel from Hilt that is scoped to that entry. It then passes the
 * view model's state, event handler and effect stream to ExamScreen, along with the shared
 * NavHostController.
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
import com.quatarel.tellme.core.presentation.ui.route.ExamRoute
import com.quatarel.tellme.featureExam.presentation.exam.ExamScreen
import com.quatarel.tellme.featureExam.presentation.exam.ExamViewModel

internal class ExamDestination(private val navController: NavHostController) {

    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Decoding requires that this entry was navigated to with an ExamRoute.
        val route = backStackEntry.toRoute<ExamRoute>()

        // With no owner given, the view model belongs to this back stack entry and lives until
        // that entry is popped.
        val viewModel: ExamViewModel = hiltViewModel()
        val uiState by viewModel.uiState.collectAsState()

        ExamScreen(
            args = route,
            uiState = uiState,
            onEvent = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
