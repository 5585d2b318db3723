/*
 * Turns each assessment result effect into a navigation call on the injected NavController, acting
 * as the collector of an effect flow.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResult

import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultDetailRoute
import com.quatarel.tellme.core.presentation.ui.route.ProfileInfoRoute

import kotlinx.coroutines.flow.FlowCollector

internal class AssessmentResultEffectCollector(
    private val navController: NavController
) : FlowCollector<AssessmentResultEffect> {
    override suspend fun emit(value: AssessmentResultEffect) {
        // The when is exhaustive over the sealed effect class, so a new effect case will not
        // compile until it is handled here.
        when (value) {
            AssessmentResultEffect.NavBack -> {
                navController.navigateUp()
            }

            is AssessmentResultEffect.NavToAssessmentResultDetail -> {
                // The whole result object is passed into the detail route.
                navController.navigate(AssessmentResultDetailRoute(value.assessmentResult))
            }

            AssessmentResultEffect.NavToProfileInfo -> {
                navController.navigate(ProfileInfoRoute)
            }
        }
    }
}
