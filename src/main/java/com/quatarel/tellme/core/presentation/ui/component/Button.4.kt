package com.quatarel.tellme.core.presentation.ui.component

import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

// ——— Press state helpers ————————————————————————————————————————————————————

private fun readSize(state: MutableState<IntSize>): IntSize = state.value

private fun writeSize(state: MutableState<IntSize>, size: IntSize) {
    state.value = size
}

private fun readRadius(state: MutableState<Dp>): Dp = state.value

private fun writeRadius(state: MutableState<Dp>, radius: Dp) {
    state.value = radius
}

private fun handlePressEvent(
    pressedRadius: Dp,
    onPress: () -> Unit,
    radiusState: MutableState<Dp>,
    sizeState: MutableState<IntSize>,
    event: MotionEvent,
): Boolean {
    // Matches the raw action, so secondary-pointer events fall to the else branch and leave the
    // radius unchanged.
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            writeRadius(radiusState, pressedRadius)
        }

        MotionEvent.ACTION_UP -> {
            writeRadius(radiusState, 0.dp)
            // onPress fires on every UP, including after a MOVE outside the bounds has already
            // cleared the radius.
            onPress()
        }

        MotionEvent.ACTION_MOVE -> {
            // Coordinates are relative to the view; the range is inclusive, and while sizeState
            // still holds a zero size any move off the origin clears the radius.
            val insideX = event.x.toInt() in 0..readSize(sizeState).width
            val insideY = event.y.toInt() in 0..readSize(sizeState).height
            if (!insideX || !insideY) {
                writeRadius(radiusState, 0.dp)
            }
        }

        MotionEvent.ACTION_CANCEL -> {
            writeRadius(radiusState, 0.dp)
        }

        else -> Unit
    }
    // Every event is consumed; returning false on ACTION_DOWN would stop Android from delivering
    // the later MOVE, UP and CANCEL.
    return true
}

// ——— Border button ——————————————————————————————————————————————————————————

/** Outlined/bordered button. */
@Composable
fun BorderButton(
    onClick: () -> Unit,
    buttonState: ButtonState,
    modifier: Modifier = Modifier,
    textColor: Color = TellMeTheme.colors.textTitle,
    containerColor: Color = TellMeTheme.colors.transparent,
    strokeColor: Color = TellMeTheme.colors.strokeSurfaceSelectStroke,
    @DrawableRes leftIconId: Int? = null,
    @DrawableRes rightIconId: Int? = null,
    leftIconColorFilter: ColorFilter? = null,
    rightIconColorFilter: ColorFilter? = null,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = TellMeTheme.spacing.space16,
        vertical = TellMeTheme.spacing.space12,
    ),
    isUppercase: Boolean = true,
    isLarge: Boolean = false,
    isLoading: Boolean = false,
) {
    // Every status except ENABLE ignores textColor and strokeColor; DISABLE draws the text in the
    // stroke color too.
    val (currentTextColor, borderColor) = when (buttonState.buttonStatus) {
        ButtonStatus.DISABLE -> TellMeTheme.colors.strokeSurfaceSelectStroke to TellMeTheme.colors.strokeSurfaceSelectStroke
        ButtonStatus.ENABLE -> textColor to strokeColor
        ButtonStatus.WARNING -> TellMeTheme.colors.bgWarning to TellMeTheme.colors.bgWarning
        ButtonStatus.SUCCESS -> TellMeTheme.colors.bgSuccess to TellMeTheme.colors.bgSuccess
        ButtonStatus.ERROR -> TellMeTheme.colors.bgError to TellMeTheme.colors.bgError
    }

    val size = if (isLarge) 56.dp else 48.dp
    // The caller's modifier comes after fillMaxWidth and height, so its own size modifiers cannot
    // widen or heighten the button.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .height(size)
            .then(modifier),
        enabled = isButtonEnable(buttonState.buttonStatus),
        shape = TellMeTheme.shapes.r12,
        colors = ButtonDefaults.buttonColors().copy(containerColor = containerColor),
        border = BorderStroke(1.dp, borderColor),
        contentPadding = contentPadding,
    ) {
        // Loading does not disable the button; clicks still reach onClick while the indicator
        // shows.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp),
                color = currentTextColor,
                strokeWidth = 3.dp,
            )
        } else {
            ButtonContentProvider(
                text = buttonState.text,
                textColor = currentTextColor,
                isUppercase = isUppercase,
                leftIconId = leftIconId,
                rightIconId = rightIconId,
                leftIconColorFilter = leftIconColorFilter,
                rightIconColorFilter = rightIconColorFilter,
            )
        }
    }
}
