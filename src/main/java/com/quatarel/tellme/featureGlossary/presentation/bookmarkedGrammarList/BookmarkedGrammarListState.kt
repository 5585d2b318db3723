/*
 * Immutable screen state that the view model replaces through copy. grammars holds the currently
 * filtered subset, and selectedFilterIndex records which filter produced it; both are reset to the
 * full list and index 0 after each successful load.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList

import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState

data class BookmarkedGrammarListState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),

    val screenTitle: String = "Grammars",
    val selectedFilterIndex: Int = 0,
    val grammars: List<Grammar> = emptyList()
): BaseState
