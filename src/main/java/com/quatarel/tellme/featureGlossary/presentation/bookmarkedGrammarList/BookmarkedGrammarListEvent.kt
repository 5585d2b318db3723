/*
 * User and lifecycle inputs fed to BookmarkedGrammarListViewModel.onEvent, which loads on Start,
 * filters on FilterClick, closes the sheet on BottomSheetDismiss and navigates on BackClick.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.BookmarkedGrammarListRoute

sealed class BookmarkedGrammarListEvent: BaseEvent() {
    data class Start(val args: BookmarkedGrammarListRoute): BookmarkedGrammarListEvent()
    data class FilterClick(val index: Int, val filterName: String): BookmarkedGrammarListEvent()
    data object BottomSheetDismiss : BookmarkedGrammarListEvent()
    data object BackClick: BookmarkedGrammarListEvent()
}
