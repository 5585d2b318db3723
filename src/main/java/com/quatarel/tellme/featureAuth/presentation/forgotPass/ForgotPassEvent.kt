/*
 * Events the forgot-password screen reports: lifecycle start, clicks, email edits and bottom-sheet
 * dismissal.
 */
package com.quatarel.tellme.featureAuth.presentation.forgotPass

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class ForgotPassEvent : BaseEvent() {
    data object Start : ForgotPassEvent()
    data object BackClick : ForgotPassEvent()
    data object ContinueClick : ForgotPassEvent()

    data object GetEmail : ForgotPassEvent()

    /**
     * Holds the field's complete text after the edit.
     */
    data class EmailChange(val newValue: String) : ForgotPassEvent()

    data object BottomSheetDismiss : ForgotPassEvent()

}
