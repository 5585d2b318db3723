/*
 * Hosts the level choice screen as a navigation destination: it feeds a Hilt view model's
 * collected state, event handler and effects, plus the NavHostController, to ChooseLevelScreen.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quatarel.tellme.featureAssessment.presentation.chooseLevel.ChooseLevelScreen
import com.quatarel.tellme.featureAssessment.presentation.chooseLevel.ChooseLevelViewModel

internal class ChooseLevelDestination(
    private val navController: NavHostController,
) {
    /**
     * As an operator invoke, an instance can be called like a composable function.
     */
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val vm: ChooseLevelViewModel = hiltViewModel()
        val uiState = vm.uiState.collectAsState()
        ChooseLevelScreen(
            uiState.value,
            vm::onEvent,
            navController,
            vm.effect,
        )
    }
}
