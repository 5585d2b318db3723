package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

// Themed button with optional icons, a loading spinner, an animated shadow and touch handling.
@Composable
fun ButtonTellMe(
    onClick: () -> Unit,
    buttonState: ButtonState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TellMeTheme.colors.bgPrimary, // Button color
    strokeColor: Color = TellMeTheme.colors.strokeOnPrimary, // Button stroke color
    textColor: Color = TellMeTheme.colors.bgOnStatusColors, // Text color
    leftIconId: Int? = null,
    rightIconId: Int? = null,
    leftIconColorFilter: ColorFilter? = ColorFilter.tint(TellMeTheme.colors.bgOnStatusColors),
    rightIconColorFilter: ColorFilter? = ColorFilter.tint(TellMeTheme.colors.bgOnStatusColors),
    leftIconSize: Int = 24,
    rightIconSize: Int = 24,
    spacedBy: Int = 2, // Space between icon and text
    isUppercase: Boolean = true, // Text case (upper or lower)
    isLarge: Boolean = false, // true - size 56dp, false - size 48dp
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    isLoading: Boolean = false
) {
    // The Box stacks its children, so the Spacer declared first is drawn under the Button and
    // shows below it as a shadow.
    Box(modifier = modifier.fillMaxWidth()) {

        val shadowButton = TellMeTheme.size.shadowButton

        // The size is in pixels and starts at zero, so the first frame draws a zero-size Spacer. A
        // later frame sizes it once onGloballyPositioned has reported the Button size.
        val sizeState = remember { mutableStateOf(IntSize.Zero) }
        // This is the target offset written from handleTouch. The Button slides toward it rather
        // than jumping.
        val offsetState = remember { mutableStateOf(0.dp) }

        // tween(50) moves the Button to a new offset over 50 ms.
        val animateDpOffsetState = animateDpAsState(
            targetValue = offsetState.value,
            animationSpec = tween(50),
            label = "buttonAnim"
        )

        // Initialize states
        var mutableTextColor = textColor // Text color
        // These are declared without a value, so every branch of the when must assign both. A new
        // ButtonStatus needs both colors set.
        val mutableBgColor: Color // Button color
        val mutableStrokeColor: Color // Button stroke color

        when(buttonState.buttonStatus) {
            ButtonStatus.DISABLE -> {
                // Only DISABLE and the status colors replace the caller's text color. ENABLE keeps
                // it.
                mutableTextColor = TellMeTheme.colors.strokeSurfaceSelectStroke
                // Material3 Button draws disabledContainerColor instead of this color whenever
                // enabled is false.
                mutableBgColor = backgroundColor
                mutableStrokeColor = strokeColor
            }

            ButtonStatus.ENABLE -> {
                mutableBgColor = backgroundColor
                mutableStrokeColor = strokeColor
            }

            ButtonStatus.WARNING -> {
                mutableBgColor = TellMeTheme.colors.bgWarning
                mutableStrokeColor = TellMeTheme.colors.strokeWarningButton
                mutableTextColor = TellMeTheme.colors.bgOnStatusColors
            }

            ButtonStatus.SUCCESS -> {
                mutableBgColor = TellMeTheme.colors.bgSuccess
                mutableStrokeColor = TellMeTheme.colors.strokeSuccessButton
                mutableTextColor = TellMeTheme.colors.bgOnStatusColors
            }

            ButtonStatus.ERROR -> {
                mutableBgColor = TellMeTheme.colors.bgError
                mutableStrokeColor = TellMeTheme.colors.strokeErrorButton
                mutableTextColor = TellMeTheme.colors.bgOnStatusColors
            }
        }

        // Add button border using Spacer, if the button is enabled
        if (isButtonEnable(buttonState.buttonStatus)) {
            // Widget size in MutableState<IntSize>
            val buttonSize = sizeState.value.let {
                // Convert the stored pixel size to dp so the Spacer matches the Button exactly.
                DpSize(
                    width = LocalDensity.current.run { it.width.toDp() },
                    height = LocalDensity.current.run { it.height.toDp() }
                )
            }

            // This uses the same r12 shape as the Button so the corners of the shadow line up with
            // it.
            Spacer(
                modifier = Modifier
                    .width(buttonSize.width)
                    .height(buttonSize.height)
                    .offset(y = shadowButton) // Border placement under the button
                    .clip(shape = TellMeTheme.shapes.r12)
                    .background(color = mutableStrokeColor, shape = TellMeTheme.shapes.r12)
            )
        }

        // The offset does not change the measured size, so the Spacer keeps the full 48 or 56 dp
        // height while the Button moves.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isLarge) 56.dp else 48.dp) // 48dp is the default size
                .offset(y = animateDpOffsetState.value) // Button move animation
                .onGloballyPositioned { sizeState.value = it.size } // Save button size
                .pointerInteropFilter {
                    // The Boolean returned here tells Compose whether this touch event is
                    // consumed.
                    handleTouch(
                        buttonState,
                        shadowButton,
                        onClick,
                        offsetState,
                        sizeState,
                        it
                    )
                },
            enabled = isButtonEnable(buttonState.buttonStatus), // Enable the button in case it's not disabled
            shape = TellMeTheme.shapes.r12, // Button corner radius
            colors = ButtonDefaults
                .buttonColors() // Default color
                .copy(
                    containerColor = mutableBgColor,
                    disabledContainerColor = TellMeTheme.colors.bgSurfaceSelected // Button background color for native "false" state
                ),
            contentPadding = contentPadding
        ) {
            // The spinner replaces the content only. Whether the button is enabled still depends
            // on buttonStatus alone.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(size = 30.dp),
                    color = TellMeTheme.colors.strokeSurfaceSelectStroke,
                    strokeWidth = 3.dp
                )
            } else {

                ButtonContentProvider(
                    buttonName = buttonState.text,
                    textColor = mutableTextColor,
                    isUppercase = isUppercase,
                    leftIconId = leftIconId,
                    rightIconId = rightIconId,
                    leftIconColorFilter = leftIconColorFilter,
                    rightIconColorFilter = rightIconColorFilter,
                    leftIconSize = leftIconSize,
                    rightIconSize = rightIconSize,
                    spacedBy = spacedBy
                )
            }
        }
    }
}
