/*
 * Holds the immutable UI state of the reset-password screen: loading and bottom-sheet flags with
 * the sheet's content, the two password fields and the continue button, each replaced through copy
 * by the view model.
 */
package com.quatarel.tellme.featureAuth.presentation.resetPass

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState

data class ResetPassState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val passTFS: TextFieldState = TextFieldState(),
    val confirmPassTFS: TextFieldState = TextFieldState(),
    val continueButtonBT: ButtonState =
        ButtonState(
            text = getString(R.string.reset_pass),
            buttonStatus = ButtonStatus.DISABLE,
        ),
) : BaseState
