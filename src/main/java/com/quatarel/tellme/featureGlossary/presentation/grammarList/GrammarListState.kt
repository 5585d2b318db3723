/*
 * Immutable screen state for the grammar list, whose defaults give a non-loading screen titled
 * Grammars with the sheet closed, filter index 0 and no grammars.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarList

import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState

data class GrammarListState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val screenTitle : String = "Grammars",
    val selectedFilterIndex: Int = 0,
    val grammars: List<Grammar> = emptyList()
) : BaseState
