/*
 * Maps each quiz effect to a navigation call: NavBack goes up one level through the NavController
 * and NavBilling opens BillingRoute.
 */
package com.quatarel.tellme.featureQuiz.presentation

import androidx.navigation.NavController

import com.quatarel.tellme.core.presentation.ui.route.BillingRoute

import kotlinx.coroutines.flow.FlowCollector

internal class QuizEffectCollector(
    private val navController: NavController,
) : FlowCollector<QuizEffect> {
    override suspend fun emit(value: QuizEffect) {
        when (value) {
            QuizEffect.NavBack -> {
                // navigateUp returns whether it moved; that result is ignored here.
                navController.navigateUp()
            }

            QuizEffect.NavBilling -> {
                navController.navigate(
                    BillingRoute
                )
            }
        }
    }
}
