/*
 * Adapts WordListViewModel to a (WordListEvent) -> Unit function whose invocation forwards each
 * event unchanged to the view model's onEvent.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureGlossary.presentation.wordList.WordListEvent
import com.quatarel.tellme.featureGlossary.presentation.wordList.WordListViewModel

internal class WordListEventHandler(
    viewModel: WordListViewModel
) : (WordListEvent) -> Unit {
    /**
     * Private, so callers only see the function type.
     */
    private val viewModel: WordListViewModel = viewModel

    override fun invoke(event: WordListEvent) {
        viewModel.onEvent(event)
    }
}
