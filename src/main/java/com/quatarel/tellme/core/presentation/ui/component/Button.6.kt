package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * The opt-in is required by pointerInteropFilter.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IconButtonTellMe(
    onClick: () -> Unit,
    iconId: Int,
    modifier: Modifier = Modifier,
    bgColor: Color = TellMeTheme.colors.bgPrimary,
    strokeColor: Color = TellMeTheme.colors.strokeOnPrimary,
    iconTintColor: Color? = TellMeTheme.colors.bgOnStatusColors,
    selected: Boolean = true,
) {
    val shadowOffset = TellMeTheme.size.shadowButton
    // Stays IntSize.Zero until the shadow is laid out, and is updated only while selected.
    var buttonSize by remember { mutableStateOf(IntSize.Zero) }
    var pressOffset by remember { mutableStateOf(0.dp) }
    // The offset is forced to 0 when not selected, and 50 ms keeps the press feeling instant.
    val animatedOffset by animateDpAsState(
        targetValue = if (selected) pressOffset else 0.dp,
        animationSpec = tween(50),
        label = "iconButtonAnim"
    )

    Box(
        modifier = modifier
    ) {
        if (selected) {
            // Shadow below the button, shown when it is not pressed
            Spacer(
                modifier = Modifier
                    .width(44.dp)
                    .height(44.dp)
                    .offset(y = shadowOffset)
                    .onGloballyPositioned { buttonSize = it.size }
                    .clip(TellMeTheme.shapes.r12)
                    .background(strokeColor, TellMeTheme.shapes.r12)
            )
        }

        Button(
            onClick = onClick,
            modifier = Modifier
                .size(44.dp)
                .offset(y = animatedOffset)
                .then(
                    if (selected) {
                        // The filter returns true for every event, so Button never sees the
                        // touches while selected and onClick is called from ACTION_UP instead.
                        // When not selected, Button handles clicks itself.
                        Modifier.pointerInteropFilter(
                            onTouchEvent = {
                                when (it.action) {
                                    // Pressing moves the button down by the shadow offset so it
                                    // covers its shadow and looks pushed in.
                                    android.view.MotionEvent.ACTION_DOWN -> pressOffset =
                                        shadowOffset

                                    android.view.MotionEvent.ACTION_UP -> {
                                        pressOffset = 0.dp
                                        // The offset is cleared before onClick so the button rises
                                        // even if onClick changes state.
                                        onClick()
                                    }

                                    android.view.MotionEvent.ACTION_MOVE -> {
                                        val x = it.x.toInt()
                                        val y = it.y.toInt()
                                        // Release the press once the finger leaves the button
                                        if (x < 0 || x > buttonSize.width || y < 0 || y > buttonSize.height) {
                                            pressOffset = 0.dp
                                        }
                                    }

                                    // Without this reset, a cancelled gesture would leave the
                                    // button stuck in its lowered position.
                                    android.view.MotionEvent.ACTION_CANCEL -> pressOffset = 0.dp
                                }
                                true
                            }
                        )
                    } else {
                        Modifier
                    }
                ),
            shape = TellMeTheme.shapes.r12,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = bgColor,
                disabledContainerColor = TellMeTheme.colors.bgSurfaceSelected
            ),
            border = BorderStroke(1.dp, strokeColor),
            contentPadding = PaddingValues(
                horizontal = TellMeTheme.spacing.space4,
                vertical = TellMeTheme.spacing.space4
            )
        ) {
            // A null iconTintColor draws the icon in its own colours.
            val iconPainter = painterResource(id = iconId)
            Image(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = iconTintColor?.let { ColorFilter.tint(it) }
            )
        }
    }
}
