/*
 * Turns ExamEffect values from a flow into NavController calls, one navigation action per effect.
 * Passed to a flow's collect, emit runs once per effect, in order, on the collecting coroutine.
 */
package com.quatarel.tellme.featureExam.presentation.exam.components

import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.ExamRouteQuestion
import com.quatarel.tellme.core.presentation.ui.route.ExamRouteResult
import com.quatarel.tellme.core.presentation.ui.route.SeasonRoute
import com.quatarel.tellme.featureExam.presentation.exam.ExamEffect

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveToEffectsCollector(
    private val navController: NavController
) : FlowCollector<ExamEffect> {

    override suspend fun emit(value: ExamEffect) {
        when (value) {
            ExamEffect.NavClose -> {
                navController.navigate(SeasonRoute) {
                    // popUpTo(0) with inclusive pops the entire back stack, so SeasonRoute becomes
                    // the only destination and back cannot return into the exam. launchSingleTop
                    // keeps a second SeasonRoute from stacking.
                    popUpTo(0) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            }

            ExamEffect.NavBilling -> navController.navigate(BillingRoute)

            // Skip and back both just pop one destination.
            ExamEffect.NavSkip -> navController.navigateUp()

            ExamEffect.NavBack -> navController.navigateUp()

            ExamEffect.NavStartExam -> {
                navController.navigate(ExamRouteQuestion)
            }

            ExamEffect.NavResultExam -> navController.navigate(ExamRouteResult)
        }
    }
}
