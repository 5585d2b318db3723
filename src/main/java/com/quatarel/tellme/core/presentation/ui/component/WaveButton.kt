/*
 * Draws a circular 77dp button with two soft, animated wave rings behind it that show only while
 * playback is active. Seven Animatable values hold the ring state: one shared fade level plus a
 * size, rotation and phase for each ring, each driven by its own LaunchedEffect. The fade follows
 * isPlaying and isLoading, while the other six loop endlessly from first composition whatever
 * those flags are. Each frame reads the current values into the modifiers of stacked Boxes, so the
 * rings recompose as the animations tick.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLesson.common.data.UploadStatus
import kotlin.math.cos
import kotlin.math.sin

/**
 * isLoading overrides status for the button fill and content, but status alone decides whether
 * taps are accepted.
 */
@Composable
fun WaveButton(
    @DrawableRes icon: Int = R.drawable.ic_play,
    onClick: () -> Unit = { },
    color: Color = TellMeTheme.colors.bgPrimary,
    isPlaying: Boolean = false,
    status: UploadStatus = UploadStatus.Idle,
    isLoading: Boolean = false
) {
    // Shared fade level for both rings, from 0 (hidden) to 1; each ring divides it further, so
    // neither reaches full opacity.
    val waveAlpha = remember { Animatable(0f) }
    // Ring sizes loop from 1 to 2, adding that many dp to the ring diameter before the 1.2 factor.
    val waveRadius1 = remember { Animatable(1f) }
    val waveRadius2 = remember { Animatable(1f) }
    val waveRotation1 = remember { Animatable(0f) }
    val waveRotation2 = remember { Animatable(0f) }
    // Wave phases in radians; their loops last 120s and 110s, so the two rings slowly drift out of
    // step.
    val waveStart1 = remember { Animatable(0f) }
    val waveStart2 = remember { Animatable(0f) }
    val buttonSize = 77.dp

    // Keyed on both flags, so any change cancels the running fade and starts a new 500ms tween
    // from the current value; stopping halfway through a fade-in reverses smoothly instead of
    // jumping.
    LaunchedEffect(isPlaying, isLoading) {
        waveAlpha.animateTo(
            targetValue = if (isPlaying && !isLoading) 1f else 0f,
            animationSpec = tween(durationMillis = 500)
        )
    }

    // Keyed on Unit, so this loop starts once when the button enters composition and runs until it
    // leaves; infiniteRepeatable restarts from 1 each cycle, so the ring snaps back to its smaller
    // size every 90s.
    LaunchedEffect(Unit) {
        waveRadius1.animateTo(
            targetValue = 2f,
            animationSpec = infiniteRepeatable(
                animation = tween(90000, easing = LinearEasing),
            )
        )
    }

    LaunchedEffect(Unit) {
        waveRadius2.animateTo(
            targetValue = 2f,
            animationSpec = infiniteRepeatable(
                animation = tween(90000, easing = LinearEasing),
            )
        )
    }

    // One full turn per 100s, about 3.6 degrees a second; the same value also drives the scale
    // wobble, which stays between 0.95 and 1.05.
    LaunchedEffect(Unit) {
        waveRotation1.animateTo(
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(100000, easing = LinearEasing),
            )
        )
    }

    LaunchedEffect(Unit) {
        waveRotation2.animateTo(
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(100000, easing = LinearEasing),
            )
        )
    }

    LaunchedEffect(Unit) {
        waveStart1.animateTo(
            targetValue = 2 * kotlin.math.PI.toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(120000, easing = LinearEasing),
            )
        )
    }

    LaunchedEffect(Unit) {
        waveStart2.animateTo(
            targetValue = 2 * kotlin.math.PI.toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(110000, easing = LinearEasing),
            )
        )
    }

    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // Children paint in declaration order, so both rings sit under the button; the first ring
        // peaks at 1/1.5, about 0.67, of its 0.2-alpha color.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Sized in dp, so every density gets the size density 3 gave: (1 + 77) * 1.2 = 93.6dp,
            // wider than the 77dp button.
            Box(
                modifier = Modifier
                    .size((waveRadius1.value.dp + buttonSize) * 1.2f)
                    .align(Alignment.Center)
                    .scale(0.05f * sin(waveRotation1.value * 2) + 1)
                    .rotate(waveRotation1.value)
                    .alpha(waveAlpha.value/1.5f)
                    .background(
                        color.copy(alpha = 0.2f),
                        shape = IsolatedWaveShape(
                            waveFrequency = 3,
                            waveAmplitude = 0.05f,
                            phase = waveStart1.value
                        )
                    )
            )

            // The second ring starts at (1 + 84.7) * 1.2, about 102.8dp, larger than the first;
            // its phase is offset by pi and its opacity peaks at half of waveAlpha.
            Box(
                modifier = Modifier
                    .size((waveRadius2.value.dp + buttonSize * 1.1f) * 1.2f)
                    .align(Alignment.Center)
                    .scale(0.05f * cos(waveRotation2.value * 2) + 1)
                    .rotate(waveRotation2.value)
                    .alpha(waveAlpha.value/2f)
                    .background(
                        color.copy(alpha = 0.2f),
                        shape = IsolatedWaveShape(
                            waveFrequency = 3,
                            waveAmplitude = 0.03f,
                            phase = waveStart2.value + kotlin.math.PI.toFloat()
                        )
                    )
            )

            // Clip comes after background and before clickable so the press ripple stays inside
            // the circle; taps are ignored while uploading.
            Box(
                modifier = Modifier
                    .size(buttonSize)
                    .background(
                        if (isLoading) Color.Transparent else when (status) {
                            UploadStatus.Uploading -> TellMeTheme.colors.bgContainer3
                            else -> color
                        },
                        CircleShape
                    )
                    .clip(CircleShape)
                    .clickable(
                        enabled = status != UploadStatus.Uploading,
                        onClick = { onClick() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The spinner uses color, which stays visible because the fill is transparent
                // while loading.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        color = color,
                        strokeWidth = 3.dp
                    )
                } else {
                    CustomIcon(
                        modifier = Modifier.size(32.dp),
                        resId = icon,
                        tint = TellMeTheme.colors.iconWhite
                    )
                }
            }
        }
    }
}
