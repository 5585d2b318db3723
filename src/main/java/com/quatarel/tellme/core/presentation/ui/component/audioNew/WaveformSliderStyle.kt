package com.quatarel.tellme.core.presentation.ui.component.audioNew

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * Look of the waveform slider: its bars and its thumb.
 */
data class WaveformSliderStyle(
    val trackerStyle: WaveformTrackStyle,
    val thumbStyle: WaveformThumbStyle,
) {
    companion object {
        @Composable
        fun defaultStyle() = WaveformSliderStyle(
            trackerStyle = WaveformTrackStyle.defaultStyle(),
            thumbStyle = WaveformThumbStyle.defaultStyle(),
        )
    }
}

/**
 * Bars before the progress point are drawn in passedColor, the rest in futureColor.
 * barSpacingRatio is the part of each bar's slot left empty between bars, 0..1.
 */
data class WaveformTrackStyle(
    val barSpacingRatio: Float,
    val passedColor: Color,
    val futureColor: Color,
) {
    companion object {
        @Composable
        fun defaultStyle() = WaveformTrackStyle(
            barSpacingRatio = 0.5f,
            passedColor = TellMeTheme.colors.bgPrimary,
            futureColor = TellMeTheme.colors.strokeGray,
        )
    }
}

/**
 * The thumb is wider while it is dragged.
 */
data class WaveformThumbStyle(
    val widthDefault: Dp,
    val widthPressed: Dp,
) {
    companion object {
        @Composable
        fun defaultStyle() = WaveformThumbStyle(
            widthDefault = 4.dp,
            widthPressed = 8.dp,
        )
    }
}
