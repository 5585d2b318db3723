package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassEvent
import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassViewModel

/**
 * Forwards each forgot-password event unchanged to the ForgotPassViewModel. No state or filtering
 * happens here.
 */
class ResetPasswordOnEvent(
    private val receiver: ForgotPassViewModel
) : (ForgotPassEvent) -> Unit {
    override fun invoke(p1: ForgotPassEvent) {
        receiver.onEvent(p1)
    }
}
