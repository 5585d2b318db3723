/*
 * Renders the exam's quiz section using the exam screen's view model instead of creating a new
 * one. It takes the entry directly beneath it on the back stack, decodes it as an ExamRoute, and
 * finds that entry again by route. It then hands that entry to Hilt as the view model owner, so
 * both screens read and update one state.
 */
package com.quatarel.tellme.core.presentation.main

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.quatarel.tellme.core.presentation.base.BaseRoute
import com.quatarel.tellme.core.presentation.ui.route.ExamRoute
import com.quatarel.tellme.featureExam.presentation.exam.ExamViewModel
import com.quatarel.tellme.featureExam.presentation.exam.components.ExamQuizSection

internal class ExamQuizDestination(private val navController: NavHostController) {

    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Held across recompositions, so later back stack changes do not swap the parent;
        // checkNotNull throws when the quiz sits at the bottom of the stack.
        val currentDestination = remember { navController.previousBackStackEntry }
        checkNotNull(currentDestination)
        // Decoding requires the entry beneath to be an exam entry.
        val parentRoute: BaseRoute = currentDestination.toRoute<ExamRoute>()
        val parentEntry: NavBackStackEntry? = remember(currentDestination) {
            // The lookup throws if no entry with this route is on the back stack.
            navController.getBackStackEntry(parentRoute)
        }
        Log.e("currentDestination", "parentEntry : $parentEntry")
        // Shares the ExamViewModel scoped to the parent exam entry
        val viewModel: ExamViewModel = hiltViewModel(parentEntry as ViewModelStoreOwner)

        val uiState by viewModel.uiState.collectAsState()

        ExamQuizSection(
            uiState = uiState,
            onEvent = viewModel::onEvent,
            navController = navController,
            effect = viewModel.effect
        )
    }
}
