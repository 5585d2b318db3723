/*
 * Events sent to the reset-password screen's handler: back and continue clicks, bottom-sheet
 * dismissal, a start event carrying the route arguments, and new text for each of the two password
 * fields.
 */
package com.quatarel.tellme.featureAuth.presentation.resetPass

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.ResetPassRoute

sealed class ResetPassEvent: BaseEvent() {
    data object BackClick : ResetPassEvent()
    data class Start(val args: ResetPassRoute) : ResetPassEvent()
    data object ContinueClick: ResetPassEvent()
    data object BottomSheetDismiss: ResetPassEvent()
    data class PassValueChanged(val newValue: String): ResetPassEvent()
    data class ConfirmPassValueChanged(val newValue: String): ResetPassEvent()
}
