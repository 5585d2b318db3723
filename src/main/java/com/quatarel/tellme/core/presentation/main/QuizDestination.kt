/*
 * Hosts the quiz destination: it rebuilds the typed QuizRoute from the back stack entry's
 * arguments, then passes it with a Hilt view model's state, events, effects and the
 * NavHostController to QuizScreen.
 */
package com.quatarel.tellme.core.presentation.main

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.serialization.decodeArguments
import com.quatarel.tellme.core.presentation.ui.route.QuizRoute
import com.quatarel.tellme.featureQuiz.presentation.QuizScreen
import com.quatarel.tellme.featureQuiz.presentation.QuizViewModel

internal class QuizDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // With no arguments bundle, an empty Bundle is used, so decoding runs with no values.
        val args = backStackEntry.arguments ?: Bundle()
        // Maps each argument name to its NavType, which decodeArguments uses to read typed values
        // from the bundle.
        val typeMap = backStackEntry.destination.arguments.mapValues { it.value.type }
        // The kotlinx serializer turns the bundle back into a QuizRoute instance.
        val route = QuizRoute.serializer().decodeArguments(args, typeMap)
        val vm: QuizViewModel = hiltViewModel()
        val uiState = vm.uiState.collectAsState()
        QuizScreen(
            route,
            uiState.value,
            vm::onEvent,
            navController,
            vm.effect,
        )
    }
}
