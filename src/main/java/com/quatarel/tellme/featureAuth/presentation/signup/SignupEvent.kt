/*
 * User actions and the Start signal that the signup screen sends through its event callback; the
 * sample composable ignores every event.
 */
package com.quatarel.tellme.featureAuth.presentation.signup

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.google.android.gms.auth.api.identity.SignInCredential

sealed class SignupEvent : BaseEvent() {
    data object Start : SignupEvent()

    data object BackClick : SignupEvent()

    data object ContinueClick : SignupEvent()

    data object IHaveAccountClick : SignupEvent()

    data class OnEmailChanged(val newValue: String) : SignupEvent()

    data object TermsClick : SignupEvent()

    data object ContinueWithGoogleClick : SignupEvent()

    data object BottomSheetDismiss : SignupEvent()

    /**
     * Wraps a Google Identity Services SignInCredential, the result object returned by a Google
     * sign-in.
     */
    data class VerifyGoogleLogin(val signInCredential: SignInCredential) :
        SignupEvent()
}
