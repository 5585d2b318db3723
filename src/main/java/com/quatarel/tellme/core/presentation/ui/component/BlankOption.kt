/*
 * Draws one answer option as a tile raised above a rounded shadow, which sinks onto the shadow
 * while pressed and reports its index when released. The caller owns the three state holders: the
 * touch handler writes animateY and buttonSize, and the button's vertical offset reads buttonAnim.
 * The press therefore shows only as far as the caller ties buttonAnim to animateY. The shadow and
 * the button share the r12 shape and the same width and height, so the shadow shows only as a
 * strip of height shadowSize below the tile.
 */
package com.quatarel.tellme.core.presentation.ui.component

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun BlankOption(
    text: String,
    modifier: Modifier,
    maxOptionWidth: Dp,
    maxOptionHeight: Dp,
    shadowSize: Dp,
    shadowColor: Color,
    onBlankClicked: (index: Int) -> Unit,
    index: Int,
    boxColor: Color,
    borderWidth: Dp,
    buttonAnim: State<Dp>,
    buttonSize: MutableState<IntSize>,
    animateY: MutableState<Dp>,
    textColor: Color
) {
    // The extra shadowSize in height reserves layout space for the shadow's lower edge, so
    // neighbouring content does not overlap it.
    Box(
        modifier = modifier
            .width(maxOptionWidth)
            .height(maxOptionHeight + shadowSize),
        contentAlignment = Alignment.TopStart
    ) {
        // Sits at zIndex 0 and is shifted down by shadowSize, so the button at zIndex 1 covers all
        // of it except that bottom strip.
        Spacer(
            modifier = Modifier
                .width(maxOptionWidth)
                .height(maxOptionHeight)
                .align(Alignment.TopStart)
                .offset(0.dp, shadowSize)
                .zIndex(0f)
                .background(
                    shadowColor,
                    TellMeTheme.shapes.r12
                )
        )
        // onGloballyPositioned refreshes buttonSize in pixels after each layout, so the move check
        // below compares against the current size.
        val optionModifier = Modifier
            .width(maxOptionWidth)
            .height(maxOptionHeight)
            .offset(0.dp, buttonAnim.value)
            .zIndex(1f)
            .onGloballyPositioned { layoutCoordinates ->
                buttonSize.value = layoutCoordinates.size
            }.pointerInteropFilter(
                // Pressing pushes the option down onto its shadow; leaving its bounds or cancelling releases it
                onTouchEvent = { event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            animateY.value = shadowSize
                        }
                        MotionEvent.ACTION_UP -> {
                            // A press counts as a click only if no move or cancel has reset the
                            // offset since ACTION_DOWN; a drag out of bounds followed by a release
                            // invokes nothing.
                            val stillPressed = animateY.value == shadowSize
                            animateY.value = 0.dp
                            if (stillPressed) {
                                onBlankClicked.invoke(index)
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Both ranges are inclusive pixel ranges. For example, with a width of
                            // 300, x = 310 or x = -5 releases the press, while x = 300 keeps it.
                            if (event.x.toInt() !in (0..buttonSize.value.width) || event.y.toInt() !in (0..buttonSize.value.height)) {
                                animateY.value = 0.dp
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            animateY.value = 0.dp
                        }
                    }
                    true
                }
            )
        // The border uses the shadow colour, so its outline matches the shadow beneath the button.
        Button(
            onClick = { onBlankClicked.invoke(index) },
            modifier = optionModifier,
            contentPadding = PaddingValues(
                horizontal = 0.dp,
                vertical = TellMeTheme.spacing.space12
            ),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = boxColor,
                disabledContainerColor = TellMeTheme.colors.bgContainer
            ),
            shape = TellMeTheme.shapes.r12,
            border = BorderStroke(
                borderWidth,
                shadowColor
            ),
            content = {
                Text(text = text, modifier = Modifier.width(maxOptionWidth), color = textColor)
            }
        )
    }
}
