/*
 * Turns each WritingEffect from a flow into a navigation call on the given NavController. NavBack
 * pops two destinations, the points and billing effects push their routes, and any other effect is
 * ignored.
 */
package com.quatarel.tellme.featureLesson.writing.presentation

import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.WritingPointsRoute
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingEffect

import kotlinx.coroutines.flow.FlowCollector

internal class WritingEffectCollector (private val navController: NavController) : FlowCollector<WritingEffect> {
    override suspend fun emit(value: WritingEffect) {
        // NavBack calls navigateUp twice, so it leaves two destinations in one step rather than
        // returning to the previous screen.
        if (value == WritingEffect.NavBack) {
            navController.navigateUp()
            navController.navigateUp()
        } else if (value == WritingEffect.NavPointsWritingScreen) {
            navController.navigate(WritingPointsRoute)
        } else if (value == WritingEffect.NavBilling) {
            navController.navigate(BillingRoute)
        }
    }
}
