/*
 * Shows the exam result screen using the ExamViewModel that belongs to the ExamRoute back stack
 * entry, so the result shares state with the exam rather than getting a fresh view model. Its
 * state, event handler and effects go to ExamResultSection.
 */
package com.quatarel.tellme.core.presentation.main

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.quatarel.tellme.core.presentation.ui.route.ExamRoute
import com.quatarel.tellme.featureExam.presentation.exam.ExamViewModel
import com.quatarel.tellme.featureExam.presentation.exam.components.ExamResultSection

class ExamResultDestination(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Looked up only once for this composition. The lookup throws if no ExamRoute entry is on
        // the back stack.
        val parentEntry = remember {
            navController.getBackStackEntry<ExamRoute>()
        }
        // Decodes the entry's arguments so the second lookup below matches that exact route
        // instance.
        val route = parentEntry.toRoute<ExamRoute>()

        val parent = remember(parentEntry) {
            navController.getBackStackEntry(route)
        }

        Log.e("currentDestination", "parentEntry : $parent")
        // Scoping to the parent entry keeps this view model alive for as long as the exam entry
        // stays on the back stack.
        val viewModel: ExamViewModel = hiltViewModel(parent)
        val uiState by viewModel.uiState.collectAsState()
        // Keeps one stable handler reference across recompositions until the view model changes.
        val event = remember(viewModel) { viewModel::onEvent }
        ExamResultSection(
            uiState = uiState,
            onEvent = event,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
