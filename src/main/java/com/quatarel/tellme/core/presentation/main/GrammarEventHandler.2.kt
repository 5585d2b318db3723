package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureGrammar.presentation.GrammarViewModel
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarEvent

// GrammarEvent 핸들러
private class GrammarEventHandler(
    private val viewModel: GrammarViewModel
) : (GrammarEvent) -> Unit {
    /**
     * This lets the handler be passed wherever a (GrammarEvent) -> Unit is expected.
     */
    override fun invoke(event: GrammarEvent) {
        viewModel.onEvent(event)
    }
}
