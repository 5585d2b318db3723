/*
 * Immutable UI state for the vocabulary screen, implementing BaseState, with loading and
 * bottom-sheet flags, loaded categories and vocabulary, and filter options plus the selected
 * filter.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.featureGlossary.domain.model.Category
import com.quatarel.tellme.featureGlossary.domain.model.Vocabulary
import com.quatarel.tellme.featureGlossary.presentation.components.Option

/**
 * The defaults give an idle screen: not loading, sheet closed, every list empty, and
 * selectedFilterIndex 0, which points at the first entry of categoryFilterOptions.
 */
data class VocabularyState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val categories: List<Category> = ArrayList(),
    val vocabularyList: List<Vocabulary> = ArrayList(),
    val categoryFilterOptions: List<Option> = ArrayList(),
    val isVocabularyCategoryOpenList: List<List<Boolean>> = ArrayList(),
    val selectedFilterIndex: Int = 0
) : BaseState
