/*
 * Adapts VocabularyViewModel to a (VocabularyEvent) -> Unit function whose invocation forwards
 * each event unchanged to the view model's onEvent.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureGlossary.presentation.vocabulary.VocabularyEvent
import com.quatarel.tellme.featureGlossary.presentation.vocabulary.VocabularyViewModel

internal class VocabularyEventHandler(
    viewModel: VocabularyViewModel
) : (VocabularyEvent) -> Unit {
    /**
     * Private, so only the function type is exposed.
     */
    private val viewModel: VocabularyViewModel = viewModel

    override fun invoke(event: VocabularyEvent) {
        viewModel.onEvent(event)
    }
}
