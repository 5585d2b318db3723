/*
 * Sealed set of events the bookmarked word list screen sends: start with route arguments, back,
 * bottom-sheet dismissal and filter picks.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.BookmarkedWordListRoute

sealed class BookmarkedWordListEvent : BaseEvent() {
    data class Start(val args: BookmarkedWordListRoute) : BookmarkedWordListEvent()
    data object BottomSheetDismiss : BookmarkedWordListEvent()
    /**
     * Carries both the position and the name of the chosen filter.
     */
    data class FilterClick(val index: Int, val filterName: String) : BookmarkedWordListEvent()
    data object BackClick : BookmarkedWordListEvent()
}
