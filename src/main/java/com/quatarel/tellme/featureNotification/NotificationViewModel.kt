/*
 * Turns notification-screen events into state changes and one-shot effects, using the
 * BaseViewModel helpers updateState and sendEffect. onEvent routes each event: back clicks emit
 * NavBack, and the bottom-sheet events go through the private show and hide helpers, which copy
 * the current NotificationState. The base class drives loading through the overridden hooks, which
 * only flip isLoading.
 */
package com.quatarel.tellme.featureNotification

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.featureNotification.contract.NotificationEffect
import com.quatarel.tellme.featureNotification.contract.NotificationEvent
import com.quatarel.tellme.featureNotification.contract.NotificationState
import com.quatarel.tellme.R
import javax.inject.Inject

class NotificationViewModel @Inject constructor(
    app: App
) : BaseViewModel<NotificationState, NotificationEffect>(
    app, NotificationState()
) {

    fun onEvent(event: NotificationEvent) {
        when (event) {
            NotificationEvent.OnBackClick -> sendEffect(NotificationEffect.NavBack)
            // Starting the screen changes no state and sends no effect.
            NotificationEvent.OnStart -> {}
            // Dismissing only clears the open flag; the old bottomSheetState stays until the next
            // open replaces it.
            NotificationEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }
            // Both buttons send the same NavBack effect as the back arrow, and neither one clears
            // isBottomSheetOpen.
            NotificationEvent.BottomSheetOpen -> {
                // The texts are read from resources each time the sheet opens, so they follow the
                // current locale.
                showBottomSheet(BottomSheetState(imageId = R.drawable.img_medal_star,
                                                 title = getString(R.string.notif_bottom_sheet_title),
                                                 description = getString(R.string.notif_bottom_sheet_description),
                                                 solidButtonText = getString(R.string.season),
                                                 strokeButtonText = getString(R.string.maybe_later),
                                                 onSolidClick = {sendEffect(NotificationEffect.NavBack)},
                                                 onStrokeClick = {sendEffect(NotificationEffect.NavBack)} ))
            }
        }
    }


    /**
     * copy keeps every other field, so a loading toggle never closes or resets the sheet.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }



    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState { copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState) }
    }


    /**
     * The sheet content is kept on purpose; showBottomSheet always supplies fresh content before
     * the flag turns true again.
     */
    private fun hideBottomSheet() {
        updateState { copy(isBottomSheetOpen = false) }
    }
}
