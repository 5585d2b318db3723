/*
 * Draws two small Compose pieces: a selectable option chip that sinks onto a coloured block
 * beneath it while touched, and a thin vertical line that fades out at both ends. In the chip, the
 * button's measured pixel size is kept in shared state. That size sets the dimensions of the block
 * drawn under the button and is also the box used to hit-test touches. A touch handler moves a
 * target offset between zero and the shadow depth, and an animation carries the button toward that
 * target.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}

/**
 * Renders one option chip. It always reports the pre-tap selected value to onClick, so the caller
 * owns the toggling.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MiniOption(selected: Boolean, optionName: String, onClick: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Box stacks its children from the top-left, so the Spacer sits under the Button and shows
    // below it only by its downward shadow offset.
    Box(modifier = modifier.wrapContentWidth()) {
        // Used as the width of the button's border stroke.
        val arrangement = TellMeTheme.size.borderOption
        val shadow = TellMeTheme.size.shadowOption
        // Holds the button's size in pixels. It stays zero until the first layout pass, so the
        // shadow block is 0×0 on the first frame.
        val size = remember { mutableStateOf(IntSize.Zero) }
        // Target vertical offset of the button: 0.dp at rest, the shadow depth while pressed.
        val currentOffset = remember { mutableStateOf(0.dp) }

        // The same colour fills the shadow block and draws the button border, so both switch
        // together when selection changes.
        val color = if (selected)
            TellMeTheme.colors.strokeSurfaceSelectStroke
        else
            TellMeTheme.colors.strokeOnBackgroundStroke
        // Eases the button toward its target over 50 ms. With a 4.dp shadow, a press slides it
        // from 0.dp to 4.dp down so it covers the block exactly.
        val animatesShadow by animateDpAsState(
            targetValue = currentOffset.value,
            animationSpec = tween(durationMillis = 50),
            label = "buttonAnim"
        )

        // Converts the measured pixels to dp with the current density so the block matches the
        // button. For example, 300 px at density 2.0 becomes 150.dp.
        Spacer(
            modifier = Modifier
                .width(LocalDensity.current.run { size.value.width.toDp() })
                .height(LocalDensity.current.run { size.value.height.toDp() })
                .offset(x = 0.dp, y = shadow)
                .clip(TellMeTheme.shapes.r12)
                .background(color, shape = TellMeTheme.shapes.r12)
        )
        Button(
            onClick = { onClick(selected) },
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = if (selected)
                    TellMeTheme.colors.strokeOnBackgroundStroke
                else
                    TellMeTheme.colors.bgContainer,
                disabledContainerColor = TellMeTheme.colors.bgBackground
            ),
            shape = TellMeTheme.shapes.r12,
            border = BorderStroke(arrangement, color),
            modifier = Modifier
                .wrapContentWidth()
                .offset(x = 0.dp, y = animatesShadow)
                .onGloballyPositioned { layoutCoordinates ->
                    size.value = layoutCoordinates.size
                }
                .pointerInteropFilter(
                    // Pushes the button down onto its shadow while pressed; releases when the touch leaves its bounds
                    onTouchEvent = remember(shadow, onClick, selected) {
                        { event ->
                            when (event.action) {
                                // Offsetting by exactly the shadow depth lines the button up on
                                // top of the block.
                                android.view.MotionEvent.ACTION_DOWN -> {
                                    currentOffset.value = shadow
                                }
                                android.view.MotionEvent.ACTION_UP -> {
                                    currentOffset.value = 0.dp
                                    // The click is reported on a release inside the bounds, with the
                                    // state from before the tap; the caller decides what to toggle.
                                    val x = event.x.toInt()
                                    val y = event.y.toInt()
                                    // Touch coordinates are in pixels relative to the button, the
                                    // same units as size, and both edges count as inside.
                                    if (x >= 0 && x <= size.value.width && y >= 0 && y <= size.value.height) {
                                        onClick(selected)
                                    }
                                }
                                // Leaving the bounds only lifts the button. The gesture is not
                                // cancelled, so a release back inside still clicks, but without
                                // the pressed look.
                                android.view.MotionEvent.ACTION_MOVE -> {
                                    val x = event.x.toInt()
                                    val y = event.y.toInt()
                                    if (x < 0 || x > size.value.width || y < 0 || y > size.value.height) {
                                        currentOffset.value = 0.dp
                                    }
                                }
                                // A cancelled gesture lifts the button and never reports a click.
                                android.view.MotionEvent.ACTION_CANCEL -> {
                                    currentOffset.value = 0.dp
                                }
                            }
                            // Returning true for every event, ACTION_DOWN included, keeps the rest
                            // of the gesture coming to this filter.
                            true
                        }
                    }
                )
        ) {
            // Inside the Button's row, CenterVertically centres the label against the 14.dp
            // vertical padding.
            TextTellMe(
                text = optionName,
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.body1,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

/**
 * Draws a line of the given width whose colour is full only at the middle and fades to transparent
 * at the top and bottom. No height is set here, so the caller's modifier must supply one or the
 * line has no height.
 */
@Composable
fun VerticalFadeLine(color: Color, width: Dp, modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .width(width)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(TellMeTheme.colors.transparent, color, TellMeTheme.colors.transparent)
                )
            )
    )
}
