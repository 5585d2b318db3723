/*
 * User inputs the OTP screen sends to its handler: start-up arguments, code edits, button clicks
 * and the bottom sheet's dismissal.
 */
package com.quatarel.tellme.featureAuth.presentation.otp

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.OTPRoute

sealed class OTPEvent : BaseEvent() {
    /**
     * Carries the OTPRoute arguments the screen was opened with.
     */
    data class OnStart(val args: OTPRoute): OTPEvent()
    data class OnOtpCodeValueChange(val otpCode: String) : OTPEvent()

    data object OnConfirmClick : OTPEvent()

    data object OnResendClick : OTPEvent()

    data object OnBackClick : OTPEvent()

    data object OnEditEmailClick : OTPEvent()

    data object BottomSheetDismiss : OTPEvent()

}
