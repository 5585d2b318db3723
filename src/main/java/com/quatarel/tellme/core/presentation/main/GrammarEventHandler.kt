/*
 * Adapts the grammar view model to a plain (GrammarEvent) -> Unit callback that forwards every
 * event unchanged to onEvent.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureGrammar.presentation.GrammarViewModel
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarEvent

class GrammarEventHandler(private val viewModel: GrammarViewModel) : (GrammarEvent) -> Unit {
    override fun invoke(event: GrammarEvent) {
        viewModel.onEvent(event)
    }
}
