/*
 * A square Compose image button that grows to 1.25x its size while a finger is on it and calls its
 * click action as soon as the touch begins, with the scale eased by a float animation.
 */
package com.quatarel.tellme.core.presentation.ui.component

import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun AnimatedImageButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    backgroundColor: Color = TellMeTheme.colors.bgContainer,
    shape: Shape = CircleShape,
    size: Int
) {
    var pressed by remember {
        mutableStateOf(false)
    }
    // The target changes only when pressed flips, so the scale eases from 1f toward 1.25f on press
    // and back to 1f on release.
    val pressedScale by animateFloatAsState(
        targetValue = if (pressed) 1.25f else 1f
    )
    // Click fires on touch down; the button stays scaled up until the finger is lifted
    val onTouch = remember(onClick) {
        { event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onClick.invoke()
                    pressed = true
                }

                // CANCEL also resets, so the button shrinks back when the gesture is taken away.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    pressed = false
                }
            }
            // Returning true consumes every event, moves included, so this handler keeps receiving
            // the later UP or CANCEL.
            true
        }
    }
    // Background and clip come before scale in the chain, so only the icon grows and is cut to the
    // unscaled shape.
    CustomImage(
        modifier = modifier
            .size(size.dp)
            .background(color = backgroundColor, shape = shape)
            .clip(shape)
            .scale(pressedScale)
            .pointerInteropFilter(onTouchEvent = onTouch),
        resId = icon
    )
}
