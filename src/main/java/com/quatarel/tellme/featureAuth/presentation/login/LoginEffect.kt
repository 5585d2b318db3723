/*
 * Lists the effects the login screen can be sent: navigation targets, going back, and opening
 * Google sign-in with a client id.
 */
package com.quatarel.tellme.featureAuth.presentation.login

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class LoginEffect : BaseEffect() {
    /**
     * Both names default to null, so it can be sent without them.
     */
    data class NavToSetupProfile(
        val firstName: String? = null,
        val lastName: String? = null
    ) : LoginEffect()

    data class OpenGoogleAuthUrl(val clientId: String) : LoginEffect()
    data object NavToSignup : LoginEffect()
    data object NavToForgotPass : LoginEffect()
    data object NavToHome : LoginEffect()
    data object NavToAssessment : LoginEffect()
    data object NavBack : LoginEffect()
}
