/*
 * A stateless (GrammarListEvent) -> Unit that forwards every event unchanged to
 * GrammarListViewModel.onEvent, so it can be passed wherever such a callback is expected.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureGlossary.presentation.grammarList.GrammarListEvent
import com.quatarel.tellme.featureGlossary.presentation.grammarList.GrammarListViewModel

class GrammarListEventHandler(private val viewModel: GrammarListViewModel) : (GrammarListEvent) -> Unit {
    override fun invoke(event: GrammarListEvent) {
        viewModel.onEvent(event)
    }
}
