/*
 * Wires the assessment result detail destination to its screen: it decodes the typed route from
 * the back stack entry, gets a Hilt view model, and hands that view model's state, event handler
 * and effect stream to the screen along with the nav controller.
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
import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultDetailRoute
import com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail.AssessmentResultDetailScreen
import com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail.AssessmentResultDetailViewModel

@Composable
fun AnimatedContentScope.AssessmentResultDetailDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
) {
    val route: AssessmentResultDetailRoute = backStackEntry.toRoute()
    // Inside a NavHost the view model store owner is this back stack entry, so the view model
    // lives as long as the entry stays on the back stack.
    val viewModel: AssessmentResultDetailViewModel = hiltViewModel()
    val assessmentResultDetailState by viewModel.uiState.collectAsState()

    AssessmentResultDetailScreen(
        args = route,
        uiState = assessmentResultDetailState,
        event = viewModel::onEvent,
        effect = viewModel.effect,
        navController = navController,
    )

}
