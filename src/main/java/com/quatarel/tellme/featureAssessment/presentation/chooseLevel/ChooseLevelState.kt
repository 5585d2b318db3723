/*
 * Holds the level-choice screen's UI state: the loading flag, the bottom sheet's visibility and
 * content, the selected list position and the start button.
 */
package com.quatarel.tellme.featureAssessment.presentation.chooseLevel

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus

/**
 * The defaults give no selection and a disabled start button labelled with R.string.btn_start; the
 * view model enables the button on the first LevelClick.
 */
data class ChooseLevelState(
    val isLoading: Boolean = false,

    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),

    val selectedLevelIndex: Int? = null,

    val startButtonState: ButtonState = ButtonState(
        text = getString(R.string.btn_start),
        buttonStatus = ButtonStatus.DISABLE
    )
) : BaseState
