/*
 * One-shot navigation and Google-auth commands of the signup flow, passed to SignupScreen as a
 * Flow; the sample composable passes an empty flow.
 */
package com.quatarel.tellme.featureAuth.presentation.signup

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class SignupEffect : BaseEffect() {
    data object NavBack : SignupEffect()

    /**
     * Both names default to null, so the profile step can open without prefilled names.
     */
    data class NavToSetupProfile(val firstName: String? = null, val lastName: String? = null) : SignupEffect()

    data class NavToOTP(val email: String) : SignupEffect()

    data object NavToLogin : SignupEffect()

    data object NavToHome : SignupEffect()

    data class OpenGoogleAuthUrl(val clientId: String) : SignupEffect()
}
