/*
 * User actions the setup screen passes to its onEvent handler; taps and sheet dismissal are
 * singletons, while text edits carry data.
 */
package com.quatarel.tellme.featureProfile.presentation.setupProfile

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class SetupProfileEvent : BaseEvent() {
    data object Start : SetupProfileEvent()
    data object CreateClick : SetupProfileEvent()
    data object BackClick : SetupProfileEvent()
    data object BottomSheetDismiss : SetupProfileEvent()

    /* --------- TFS Event --------- */
    data class FirstNameValueChange(val newValue: String) : SetupProfileEvent()

    data class LastNameValueChange(val newValue: String) : SetupProfileEvent()

    /**
     * Each text-change event carries the field's new text in newValue.
     */
    data class OnReferralValueChange(val newValue: String) : SetupProfileEvent()
}
