/*
 * Turns one option's touch handling into a MotionEvent function that hands every event to
 * handleOptionTouch, together with the captured status, threshold, enabled flag, action and two
 * states.
 */
package com.quatarel.tellme.core.presentation.ui.component

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus

class OptionTouchLambda(
    val status: OptionStatus,
    val threshold: Float,
    val isEnabled: Boolean,
    val onAction: () -> Unit,
    val pressedState: MutableState<*>,
    val releasedState: MutableState<*>,
) : (MotionEvent) -> Any? {
    override fun invoke(event: MotionEvent): Any? {
        return handleOptionTouch(
            status,
            threshold,
            isEnabled,
            onAction,
            pressedState,
            releasedState,
            event
        )
    }
}
