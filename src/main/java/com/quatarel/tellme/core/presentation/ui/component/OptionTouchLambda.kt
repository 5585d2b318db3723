/*
 * Bundles the option's status, shared states and callback into a one-argument function, so they
 * can be passed as a single listener. Each call forwards them, with the incoming event, to
 * handleOptionTouch and returns its result.
 */
package com.quatarel.tellme.core.presentation.ui.component

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus

class OptionTouchLambda(
    val status: OptionStatus,
    val floatValue: Float,
    val callback: Function1<Any?, Any?>,
    val flag: Boolean,
    val number: Int?,
    val state: MutableState<Any?>,
    val dpState: MutableState<Dp>
) : Function1<Any?, Any?> {
    /**
     * The event must be a MotionEvent, or the cast throws.
     */
    public override fun invoke(event: Any?): Any? {
        return handleOptionTouch(
            this.status,
            this.floatValue,
            this.callback,
            this.flag,
            this.number,
            this.state,
            this.dpState,
            event as MotionEvent
        )
    }
}
