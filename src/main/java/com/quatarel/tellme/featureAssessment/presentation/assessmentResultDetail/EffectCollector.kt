/*
 * Turns each navigation effect into a NavController action; because it is a FlowCollector, an
 * instance can be passed straight to an effect flow's collect call.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail

import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.ProfileInfoRoute

import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val navController: NavController
): FlowCollector<AssessmentResultDetailEffect> {
    /**
     * The when has one branch per effect subclass, so adding an effect means adding a branch here.
     */
    override suspend fun emit(value: AssessmentResultDetailEffect) {
        when (value) {
            is AssessmentResultDetailEffect.NavBack -> {
                // navigateUp returns to the previous destination instead of pushing a new one.
                navController.navigateUp()
            }

            is AssessmentResultDetailEffect.NavToProfileInfo -> {
                navController.navigate(ProfileInfoRoute)

            }

        }
    }
}
