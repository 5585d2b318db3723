/*
 * Immutable snapshot of the OTP screen: loading and bottom-sheet flags, the email and entered
 * code, countdown text and its finished flag, and the confirm button's state. As a data class, it
 * can be updated field by field through copy.
 */
package com.quatarel.tellme.featureAuth.presentation.otp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus

data class OTPState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val email: String = "",
    val otpCode : String = "",
    val remainingTime: String = "",
    val isCountDownOver : Boolean = false,
    val confirmationButtonState: ButtonState = ButtonState(
        text = getString(R.string.otp_btn_confirmations),
        buttonStatus = ButtonStatus.DISABLE
    )
):BaseState
