/*
 * Holds the login screen's immutable UI state: loading and bottom-sheet visibility, bottom-sheet
 * content, email and password field states, and the continue button; as a data class, it is
 * changed by copying with new values.
 */
package com.quatarel.tellme.featureAuth.presentation.login

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState

data class LoginState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val emailTFS: TextFieldState = TextFieldState(),
    val passTFS: TextFieldState = TextFieldState(),
    val continueBS: ButtonState = ButtonState(
        getString(R.string.btn_start),
        buttonStatus = ButtonStatus.DISABLE
    ),
) : BaseState
