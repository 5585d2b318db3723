/*
 * Lets the screen take ForgotPassViewModel's onEvent as a (ForgotPassEvent) -> Unit value; each
 * invoke passes the event straight through.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassEvent
import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassViewModel

class ResetPasswordOnEvent(
    private val forgotPassViewModel: ForgotPassViewModel
) : (ForgotPassEvent) -> Unit {
    override fun invoke(event: ForgotPassEvent) {
        forgotPassViewModel.onEvent(event)
    }
}
