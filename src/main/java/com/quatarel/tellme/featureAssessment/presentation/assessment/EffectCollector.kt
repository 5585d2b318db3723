/*
 * Turns assessment effects into navigation on the supplied NavController, going back for NavBack
 * and to the result route for NavToResult.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessment

import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultRoute

import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val navController: NavController
): FlowCollector<AssessmentEffect> {
    override suspend fun emit(value: AssessmentEffect) {
        // The when covers every subclass of the sealed AssessmentEffect, so adding an effect
        // requires adding a branch here.
        when(value) {
            is AssessmentEffect.NavBack -> {
                navController.navigateUp()
            }
            is AssessmentEffect.NavToResult -> {
                navController.navigate(AssessmentResultRoute)
            }
        }
    }
}
