/*
 * Lists the inputs the login screen can report, from field edits and button clicks to start, back
 * and bottom-sheet dismissal, as LoginEvent subtypes of BaseEvent.
 */
package com.quatarel.tellme.featureAuth.presentation.login

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.google.android.gms.auth.api.identity.SignInCredential

sealed class LoginEvent : BaseEvent() {
    data class OnEmailValueChange(val newValue: String) : LoginEvent()
    data class OnPassValueChange(val newValue: String) : LoginEvent()
    data object OnLoginWithGoogleClick : LoginEvent()
    /**
     * Carries the Google Identity SignInCredential to be verified.
     */
    data class VerifyGoogleLogin(val signInCredential: SignInCredential) : LoginEvent()
    data object OnContinueClick : LoginEvent()
    data object OnSignupClick : LoginEvent()
    data object OnForgotPassClick : LoginEvent()
    data object OnStart : LoginEvent()
    data object OnBackClick : LoginEvent()
    data object BottomSheetDismiss : LoginEvent()
}
