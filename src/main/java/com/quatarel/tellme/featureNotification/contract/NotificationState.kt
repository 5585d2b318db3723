/*
 * Immutable notification screen state; the defaults describe a screen that is not loading and has
 * its bottom sheet closed.
 */
package com.quatarel.tellme.featureNotification.contract

import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState

data class NotificationState(
    val isLoading: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
): BaseState
