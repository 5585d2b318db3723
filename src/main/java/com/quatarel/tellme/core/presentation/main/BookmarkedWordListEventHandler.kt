/*
 * Exposes a BookmarkedWordListViewModel as a plain (BookmarkedWordListEvent) -> Unit function, so
 * a screen takes one callback and every call reaches the view model's onEvent.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList.BookmarkedWordListEvent
import com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList.BookmarkedWordListViewModel

internal class BookmarkedWordListEventHandler(
    private val viewModel: BookmarkedWordListViewModel
) : (BookmarkedWordListEvent) -> Unit {
    override fun invoke(event: BookmarkedWordListEvent) {
        // The event is forwarded unchanged and synchronously, with no filtering or mapping.
        viewModel.onEvent(event)
    }
}
