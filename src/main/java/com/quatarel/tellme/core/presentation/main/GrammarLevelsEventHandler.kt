/*
 * An instance is a (GrammarLevelsEvent) -> Unit, so the screen calls it like a lambda and each
 * event goes straight to the view model.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureGlossary.presentation.grammarLeves.GrammarLevelsEvent
import com.quatarel.tellme.featureGlossary.presentation.grammarLeves.GrammarLevelsViewModel

class GrammarLevelsEventHandler(private val viewModel: GrammarLevelsViewModel) : (GrammarLevelsEvent) -> Unit {
    override fun invoke(event: GrammarLevelsEvent) {
        viewModel.onEvent(event)
    }
}
