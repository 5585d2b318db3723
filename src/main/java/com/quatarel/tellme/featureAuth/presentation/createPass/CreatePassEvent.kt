/*
 * Events sent from the screen: start with route arguments, back, edits to both password fields,
 * create, and closing the bottom sheet.
 */
package com.quatarel.tellme.featureAuth.presentation.createPass

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.CreatePassRoute

sealed class CreatePassEvent : BaseEvent() {
    data class Start(val args: CreatePassRoute) : CreatePassEvent()

    data object BackClick : CreatePassEvent()

    data class PassValueChanged(val newValue: String) : CreatePassEvent()

    data class ConfirmPassValueChanged(val newValue: String) : CreatePassEvent()

    data object CreateClick : CreatePassEvent()

    // BottomSheet
    data object BottomSheetDismiss : CreatePassEvent()
}
