/*
 * Immutable screen state whose defaults give an empty, non-loading list, a closed bottom sheet and
 * filter index 0 selected.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList

import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState

data class BookmarkedWordListState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val screenTitle: String = "",
    val selectedFilterIndex: Int = 0,
    val wordList: List<Word> = emptyList()
) : BaseState
