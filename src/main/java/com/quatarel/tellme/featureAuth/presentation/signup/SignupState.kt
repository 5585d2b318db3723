/*
 * Holds the immutable UI state of the signup screen: the loading flag, bottom sheet visibility and
 * content, the email field and two buttons. The view model replaces it through copy on each
 * change.
 */
package com.quatarel.tellme.featureAuth.presentation.signup

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState

data class SignupState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val emailState : TextFieldState = TextFieldState(),
    val continueButtonState: ButtonState =  ButtonState(text = getString(R.string.btn_continue), buttonStatus = ButtonStatus.DISABLE),
    val signupWithGoogleButtonState: ButtonState =  ButtonState(text = getString(R.string.signup_btn_continue_with_google)),

    ) : BaseState
