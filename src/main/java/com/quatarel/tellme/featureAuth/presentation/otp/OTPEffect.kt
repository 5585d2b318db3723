/*
 * Navigation effects emitted by the OTP flow; the data classes carry the email and code that
 * become route arguments.
 */
package com.quatarel.tellme.featureAuth.presentation.otp

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class OTPEffect: BaseEffect() {
    data class NavToCreatePass(val email: String, val otp: String) : OTPEffect()

    data class NavToResetPass(val email: String, val otp: String) : OTPEffect()

    data object NavToSplash : OTPEffect()
    data object NavBack : OTPEffect()
}
