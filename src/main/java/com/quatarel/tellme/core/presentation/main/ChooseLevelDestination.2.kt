package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureAssessment.presentation.chooseLevel.ChooseLevelScreen
import com.quatarel.tellme.featureAssessment.presentation.chooseLevel.ChooseLevelViewModel

@Composable
fun AnimatedContentScope.ChooseLevelDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
) {
    // The view model is scoped to the current back stack entry. It is shared across recompositions
    // and released when the entry leaves the stack.
    val chooseLevelViewModel: ChooseLevelViewModel = hiltViewModel()
    // Every new uiState value recomposes this destination through the delegated property.
    val chooseLevelUiState by chooseLevelViewModel.uiState.collectAsState()

    ChooseLevelScreen(
        state = chooseLevelUiState,
        effect = chooseLevelViewModel.effect,
        navController = navController,
        onEvent = chooseLevelViewModel::onEvent
    )

}
