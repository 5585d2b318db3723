/*
 * Sends a filter-click event for the pager page that is current, pairing its index with the name
 * of the filter option at that index.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import androidx.compose.foundation.pager.PagerState

internal class CurrentFilterClick(
    private val event: (VocabularyEvent) -> Unit,
    private val pagerState: PagerState,
    private val uiState: VocabularyState,
) {

    fun invoke() {
        var option = ""
        val indexPage = pagerState.currentPage
        try {
            option = uiState.categoryFilterOptions[pagerState.currentPage].name.orEmpty()
        } catch (e: Exception) {
            // No option for the current page: keep the empty name
        }
        // Sent even when the lookup failed, and then it carries an empty name; a null name also
        // becomes empty through orEmpty.
        event(VocabularyEvent.FilterClick(indexPage, option))
    }
}
