package com.quatarel.tellme.featureLesson.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * One centred bar per slot that fits the width, each the average of the amplitudes it covers,
 * scaled between the smallest and largest amplitude. Bars before progress (0 to 1) take the
 * primary colour. onAmplitudes receives the bar heights (0 to 1) each time they change.
 */
@Composable
fun AudioWaveform(
    progress: Float,
    amplitudes: List<Float>,
    onAmplitudes: (List<Float>) -> Unit,
) {
    var width by remember { mutableIntStateOf(0) }
    val spikeWidth = with(LocalDensity.current) { 3.dp.toPx() }
    val spikeStep = spikeWidth + with(LocalDensity.current) { 2.dp.toPx() }
    val values = amplitudes.toList()
    val spikes = remember(values, width) {
        val count = (width / spikeStep).toInt()
        if (values.isEmpty() || count == 0) emptyList()
        else values.fillToSize(count) { it.average().toFloat() }.normalize(0f, 1f)
    }
    LaunchedEffect(spikes) { onAmplitudes(spikes) }
    val passedColor = TellMeTheme.colors.bgPrimary
    val restColor = TellMeTheme.colors.bgContainer3
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { width = it.width }
    ) {
        spikes.forEachIndexed { index, value ->
            // A silent slot still shows as a dot.
            val height = (value * size.height).coerceAtLeast(spikeWidth)
            drawRoundRect(
                color = if (index < spikes.size * progress) passedColor else restColor,
                topLeft = Offset(index * spikeStep, (size.height - height) / 2),
                size = Size(spikeWidth, height),
                cornerRadius = CornerRadius(spikeWidth / 2)
            )
        }
    }
}
