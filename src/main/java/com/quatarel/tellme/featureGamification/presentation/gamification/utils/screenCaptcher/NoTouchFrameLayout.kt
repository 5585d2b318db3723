/*
 * A frame layout that never takes touches: dispatchTouchEvent returns false, so neither it nor its
 * children handle any touch event.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class NoTouchFrameLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean = false
}
