/*
 * Hosts the assessment result screen as a navigation destination, wiring a Hilt view model's
 * state, event handler and effect stream, plus the NavHostController, into AssessmentResultScreen.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureAssessment.presentation.assessmentResult.AssessmentResultScreen
import com.quatarel.tellme.featureAssessment.presentation.assessmentResult.AssessmentResultViewModel

internal class AssessmentResultDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val vm: AssessmentResultViewModel = hiltViewModel()
        // collectAsState subscribes to the state flow and recomposes this function on each
        // emission, and uiState.value reads the latest value.
        val uiState = vm.uiState.collectAsState()
        AssessmentResultScreen(
            uiState.value,
            vm::onEvent,
            navController,
            vm.effect,
        )
    }
}
