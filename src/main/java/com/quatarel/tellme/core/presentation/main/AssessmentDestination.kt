/*
 * Hosts the assessment screen as a navigation destination: it gets a Hilt view model, collects its
 * UI state, and hands that state, the event handler, the NavHostController and the effect stream
 * to AssessmentScreen.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureAssessment.presentation.assessment.AssessmentScreen
import com.quatarel.tellme.featureAssessment.presentation.assessment.AssessmentViewModel

internal class AssessmentDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Inside a NavHost, hiltViewModel() is scoped to the current back stack entry, so this
        // view model is kept while the destination stays on the stack.
        val vm: AssessmentViewModel = hiltViewModel()
        val uiState = vm.uiState.collectAsState()
        AssessmentScreen(
            uiState.value,
            vm::onEvent,
            navController,
            vm.effect,
        )
    }
}
