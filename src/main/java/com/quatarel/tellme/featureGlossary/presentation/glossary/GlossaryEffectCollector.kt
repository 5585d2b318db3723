/*
 * Turns each GlossaryEffect from a flow into a call on the held NavController: NavBack goes up the
 * back stack, and the other three navigate to a fixed route. Because it implements FlowCollector,
 * it can be passed straight to a flow's collect.
 */
package com.quatarel.tellme.featureGlossary.presentation.glossary

import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.route.GamificationGraphModalRoute
import com.quatarel.tellme.core.presentation.ui.route.GrammarLevelsRoute
import com.quatarel.tellme.core.presentation.ui.route.VocabularyRoute
import kotlinx.coroutines.flow.FlowCollector

class GlossaryEffectCollector(
    private val navController: NavController
) : FlowCollector<GlossaryEffect> {
    override suspend fun emit(value: GlossaryEffect) {
        // The when covers the sealed class fully, so a new effect without a branch here fails to
        // compile.
        when (value) {
            GlossaryEffect.NavBack -> {
                // The Boolean that navigateUp returns is ignored, so nothing happens here when
                // there is no destination to go up to.
                navController.navigateUp()
            }

            GlossaryEffect.NavToVocabulary -> {
                navController.navigate(VocabularyRoute)
            }

            GlossaryEffect.NavToGrammar -> {
                navController.navigate(GrammarLevelsRoute)
            }

            GlossaryEffect.NavToGamificationModal -> {
                navController.navigate(GamificationGraphModalRoute)
            }
        }
    }
}
