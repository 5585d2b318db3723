/*
 * Shows a playback time label, rendered by PlaybackTimerText inside a centered, sized, tinted box
 * built from a TextContainerStyle.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.quatarel.tellme.core.presentation.ui.component.audioNew.DurationFormatter
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun PlaybackTimer(
    progress: Float,
    duration: Int?,
    style: TextContainerStyle? = null,
) {
    val totalDuration = duration ?: 0
    val currentTime = (totalDuration * progress).toInt()
    val formattedTime = if (progress > 0) {
        DurationFormatter.formatDurationInMillis(currentTime)
    } else DurationFormatter.formatDurationInMillis(totalDuration)

    // With a null style nothing is emitted, so the timer takes no space.
    if (style != null) {
        Box(
            Modifier
                .size(style.size.width)
                .padding(style.padding.start)
                .background(style.backgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            PlaybackTimerText(progress, duration, style.textStyle)
        }
    }
}

@Composable
fun PlaybackTimerText(
    progress: Float,
    duration: Int?,
    style: TextStyle
) {
    Text(
        text = if (progress > 0) {
            DurationFormatter.formatDurationInMillis(((duration ?: 0) * progress).toInt())
        } else DurationFormatter.formatDurationInMillis(duration ?: 0),
        style = style
    )
}

@PreviewLightDark
@Composable
fun PlaybackTimerPreview() {
    // One hundred progress steps, from 0.01 to 1.0.
    val progressValues = (1..100).map { it.toFloat() / 100 }
    TellMeTheme {
    }
}
