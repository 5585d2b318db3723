/*
 * Immutable snapshot of the word list screen, holding the full word list beside a separate
 * filtered list and the selected filter index.
 */
package com.quatarel.tellme.featureGlossary.presentation.wordList

import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState

/**
 * With every default, this is an idle, empty state with the bottom sheet closed and filter index
 * 0.
 */
data class WordListState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val screenTitle: String = "",
    val selectedFilterIndex: Int = 0,
    val wordList: List<Word> = listOf(),
    val filteredWordList: List<Word> = listOf()
) : BaseState
