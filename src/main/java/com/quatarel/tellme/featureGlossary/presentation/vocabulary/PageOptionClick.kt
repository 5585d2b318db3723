package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import androidx.compose.foundation.pager.PagerState
import com.quatarel.tellme.featureGlossary.presentation.components.Option

/**
 * Implements the "go to specific category" action. Scrolls the pager into the specific category
 * and emits a VocabularyEvent.FilterClick for the selected option.
 */
internal class PageOptionClick(
    private val pagerState: PagerState,
    private val index: Int,
    private val event: (VocabularyEvent) -> Unit,
    private val option: Option,
) {

    suspend operator fun invoke() {
        // This suspends until the scroll animation ends, so FilterClick goes out only after the
        // pager reaches the page; a cancelled scroll sends none.
        pagerState.animateScrollToPage(index)
        event(VocabularyEvent.FilterClick(index, option.name.orEmpty()))
    }
}
