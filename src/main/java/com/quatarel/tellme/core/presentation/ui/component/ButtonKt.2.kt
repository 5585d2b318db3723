package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickableWithAnimation

// The ThreeDCircleButton composable draws a clickable circle with a 3D tilt and an animated
// vertical offset around its content.
@Composable
fun ThreeDCircleButton(
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit,
    backgroundColor: Color = TellMeTheme.colors.bgPrimary,
    strokeColor: Color = TellMeTheme.colors.strokeOnPrimary,
    buttonState: ButtonState,
    isHighlighted: Boolean = false,
    sizeModifier: Modifier = Modifier.size(width = 80.dp, height = 87.dp),
    extraModifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Composition locals can only be read in composable scope, so this is captured here for the
    // click handler.
    val feedback = LocalHapticFeedback.current
    // remember keeps the animation state across recompositions. It starts at 0, the resting
    // position.
    val offsetY = remember { Animatable(0f) }
    val rotationXAnimatable = remember { Animatable(30f) }
    val rotationZAnimatable = remember { Animatable(7f) }
    Box(modifier = modifier) {
        Box(
            modifier = sizeModifier
                .clip(CircleShape)
                .noRippleClickableWithAnimation(
                    onClick = { onCircleButtonClick(onClick, buttonState, feedback) },
                    onClickStart = {
                        // Press down quickly, then spring back to rest
                        offsetY.animateTo(8f, tween(60))
                        offsetY.animateTo(0f, spring(0.75f, 200f))
                    }
                )
                .graphicsLayer {
                    // These values are read inside the layer block, so any change redraws without
                    // recomposing. Here only the initial 30° and 7° are used.
                    rotationX = rotationXAnimatable.value
                    rotationZ = rotationZAnimatable.value
                }
        ) {
            Canvas(modifier = Modifier.matchParentSize()) {
                drawCircleButton(
                    isHighlighted = isHighlighted,
                    strokeColor = strokeColor,
                    backgroundColor = backgroundColor,
                    offsetY = offsetY,
                    drawScope = this
                )
            }
        }
        // Content sits in a sibling Box outside the clipped, tilted one, so it is neither clipped
        // nor rotated. It still follows the press offset, which is read as dp, so 8f moves it down
        // 8.dp. Reading the value here recomposes on every animation frame.
        Box(modifier = Modifier.matchParentSize().offset(y = offsetY.value.dp), contentAlignment = Alignment.Center) {
            content()
        }
    }
}
