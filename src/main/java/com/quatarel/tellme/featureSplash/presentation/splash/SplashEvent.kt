/*
 * Defines the closed set of splash events, each a BaseEvent. Being sealed, they can be matched
 * exhaustively.
 */
package com.quatarel.tellme.featureSplash.presentation.splash

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus

sealed class SplashEvent : BaseEvent() {
    data object Start : SplashEvent()
    data object ErrorButtonClick : SplashEvent()
    data class NotifPermissionResult(
        val permissionStatus: PermissionStatus,
    ) : SplashEvent()

    data object SetIsGamification : SplashEvent()

    /**
     * isFind defaults to false, so BottomSheetDismiss() without arguments carries false.
     */
    data class BottomSheetDismiss(
        val isFind: Boolean = false,
    ) : SplashEvent()

    data object OnContinue : SplashEvent()
}
