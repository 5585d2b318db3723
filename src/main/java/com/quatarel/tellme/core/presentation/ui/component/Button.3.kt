package com.quatarel.tellme.core.presentation.ui.component

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("ClickableViewAccessibility")
@Composable
fun ButtonTellMe(
    enabled: Boolean = true,
    onClick: () -> Unit,
    buttonState: ButtonState,
    modifier: Modifier = Modifier,
    bgColor: Color = TellMeTheme.colors.bgPrimary,
    strokeColor: Color = TellMeTheme.colors.strokeOnPrimary,
    selected: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The Box stacks its children, so the Button is drawn over the shadow Spacer and both share
    // the top-left origin.
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        TellMeTheme.size.borderOption
        val shadow = TellMeTheme.size.shadowOption
        // Starts at zero, so the shadow has no size until the first layout reports the button's
        // size.
        var btnSize by remember { mutableStateOf(IntSize.Zero) }
        var btnShadowHeight by remember { mutableStateOf(0.dp) }
        // Eases the press offset over 50 ms between 0 and the shadow offset.
        val btnHeightDp by animateDpAsState(btnShadowHeight, animationSpec = tween(50), "buttonAnim")

        val shadowColor: Color
        val containerColor: Color
        // Each branch must assign both colors, or the vals stay unset.
        when (buttonState.buttonStatus) {
            ButtonStatus.DISABLE -> {
                shadowColor = TellMeTheme.colors.strokeSurfaceSelectStroke
                containerColor = TellMeTheme.colors.bgError
            }

            ButtonStatus.ENABLE -> {
                containerColor = bgColor
                shadowColor = strokeColor
            }

            ButtonStatus.WARNING -> {
                containerColor = TellMeTheme.colors.bgWarning
                shadowColor = TellMeTheme.colors.strokeWarningButton
            }

            ButtonStatus.SUCCESS -> {
                containerColor = TellMeTheme.colors.bgSuccess
                shadowColor = TellMeTheme.colors.strokeSuccessButton
            }

            ButtonStatus.ERROR -> {
                containerColor = TellMeTheme.colors.bgError
                shadowColor = TellMeTheme.colors.strokeErrorButton
            }
        }

        // The Spacer sits shadow lower than the button, so a pressed button lands exactly on it.
        if (isButtonEnable(buttonState.buttonStatus)) {
            // Shadow below the button, sized to the measured button
            Spacer(
                modifier = Modifier
                    .width(with(LocalDensity.current) {
                        btnSize.width.toDp()
                    })
                    .height(with(LocalDensity.current) {
                        btnSize.height.toDp()
                    })
                    .offset(y = shadow)
                    .clip(TellMeTheme.shapes.r12)
                    .background(shadowColor, shape = TellMeTheme.shapes.r12)
            )
        }
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = btnHeightDp)
                .onGloballyPositioned {
                    // Each layout pass stores the pixel size, which the shadow and the move bounds
                    // check read.
                    btnSize = it.size
                }
                .pointerInteropFilter {
                    // Press feedback: the button sinks onto its shadow while pressed
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> btnShadowHeight = shadow
                        MotionEvent.ACTION_UP -> {
                            btnShadowHeight = 0.dp
                            onClick()
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Touch coordinates are in pixels relative to the button, checked
                            // against inclusive bounds. Leaving the bounds raises the button, and
                            // coming back does not sink it again, because only ACTION_DOWN sinks
                            // it.
                            if (it.x.toInt() !in 0..btnSize.width || it.y.toInt() !in 0..btnSize.height) {
                                btnShadowHeight = 0.dp
                            }
                        }

                        // A cancelled gesture, such as one taken over by a parent, must not leave
                        // the button sunk.
                        MotionEvent.ACTION_CANCEL -> btnShadowHeight = 0.dp
                    }
                    // Returning true consumes every event, so the click is fired from ACTION_UP
                    // above.
                    true
                },
            onClick = {
                if (buttonState.buttonStatus != ButtonStatus.DISABLE) onClick()
            },
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
            enabled = isButtonEnable(buttonState.buttonStatus),
            shape = TellMeTheme.shapes.r12,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = containerColor,
                disabledContainerColor = TellMeTheme.colors.bgSurfaceSelected,
            ),
            content = {
                content()
            }
        )
    }
}
