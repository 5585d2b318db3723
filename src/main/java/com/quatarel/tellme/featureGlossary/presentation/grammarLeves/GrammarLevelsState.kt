/*
 * Immutable state of the grammar levels screen; the defaults describe a screen that is not
 * loading, has its bottom sheet closed, selects the first filter and shows no levels.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarLeves

import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.featureGlossary.domain.model.GrammarLevel

data class GrammarLevelsState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val screenTitle: String = "Grammars",
    val selectedFilterIndex: Int = 0,
    val grammarLevels: List<GrammarLevel> = emptyList()
): BaseState
