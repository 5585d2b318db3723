/*
 * Holds the screen state as an immutable BaseState: a loading flag, whether the bottom sheet is
 * open and what it shows, the two password fields, and the create button. Being a data class,
 * single fields can be replaced through copy().
 */
package com.quatarel.tellme.featureAuth.presentation.createPass

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState

data class CreatePassState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val passTextFieldState: TextFieldState = TextFieldState(),
    val confirmPassTextFieldState: TextFieldState = TextFieldState(),
    val createButtonState: ButtonState = ButtonState(getString(R.string.create_pass_btn_create), buttonStatus = ButtonStatus.DISABLE),
) : BaseState
