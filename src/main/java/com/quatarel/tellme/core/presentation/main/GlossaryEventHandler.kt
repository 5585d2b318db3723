/*
 * Adapts GlossaryViewModel to a (GlossaryEvent) -> Unit function whose invocation forwards each
 * event unchanged to the view model's onEvent.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureGlossary.presentation.glossary.GlossaryEvent
import com.quatarel.tellme.featureGlossary.presentation.glossary.GlossaryViewModel

internal class GlossaryEventHandler(
    viewModel: GlossaryViewModel
) : (GlossaryEvent) -> Unit {
    /**
     * Held privately, so callers only see the function type.
     */
    private val viewModel: GlossaryViewModel = viewModel

    override fun invoke(event: GlossaryEvent) {
        viewModel.onEvent(event)
    }
}
