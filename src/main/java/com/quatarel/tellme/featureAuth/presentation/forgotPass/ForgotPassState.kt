/*
 * Holds the immutable screen state: a loading flag, whether a bottom sheet is shown and what it
 * contains, the email field and the continue button. The view model replaces the state wholesale
 * through copy calls.
 */
package com.quatarel.tellme.featureAuth.presentation.forgotPass

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState

/**
 * The defaults describe the first frame: nothing loading, no sheet, an empty field and a disabled
 * button. The button's label is resolved by getString each time this default is used.
 */
data class ForgotPassState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val emailTFS: TextFieldState = TextFieldState(),
    val continueButtonBT: ButtonState = ButtonState(
        text = getString(R.string.forget_pass_btn_continue),
        buttonStatus = ButtonStatus.DISABLE
    )
) : BaseState
