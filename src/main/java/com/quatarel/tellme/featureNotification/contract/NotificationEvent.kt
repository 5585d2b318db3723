/*
 * Inputs the notification screen receives: a start signal, opening and dismissing the bottom
 * sheet, and a back click.
 */
package com.quatarel.tellme.featureNotification.contract

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class NotificationEvent : BaseEvent() {
    /**
     * OnStart is a plain object, not a data object, so its toString prints the class name with a
     * hash code.
     */
    object OnStart: NotificationEvent()
    data object BottomSheetOpen: NotificationEvent()
    data object BottomSheetDismiss: NotificationEvent()
    data object OnBackClick: NotificationEvent()
}
