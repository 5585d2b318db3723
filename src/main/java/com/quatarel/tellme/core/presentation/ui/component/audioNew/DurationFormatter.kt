package com.quatarel.tellme.core.presentation.ui.component.audioNew

import kotlin.text.padStart
import kotlin.time.Duration.Companion.milliseconds

/**
 * Serves as both seconds per minute and minutes per hour.
 */
@Suppress("PrivatePropertyName") private const val TIME_DIVIDER = 60

public object DurationFormatter {

    /**
     * Formats the seconds into mm:ss
     *
     * @param durationInSeconds The total duration of an audio/recording in seconds.
     * @return Formatted minutes and seconds of the duration.
     */
    public fun formatDurationInSeconds(durationInSeconds: Float): String {
        // Truncates toward zero, so 59.9999 s becomes 59999 ms and formats as 00:59.
        val durationInMillis = (durationInSeconds * 1000).toInt()
        return formatDurationInMillis(durationInMillis)
    }

    /**
     * Formats the milliseconds into mm:ss
     *
     * @param durationInMillis The total duration of an audio/recording in milliseconds.
     * @return Formatted minutes and seconds of the duration.
     */
    public fun formatDurationInMillis(durationInMillis: Int): String {
        val duration = durationInMillis.milliseconds

        val seconds = (duration.inWholeSeconds % TIME_DIVIDER).toString().padStart(2, '0')
        // Minutes wrap at 60 and hours are dropped, so 3725000 ms (62 min 5 s) gives 02:05.
        val minutes = (duration.inWholeMinutes % TIME_DIVIDER).toString().padStart(2, '0')

        return "$minutes:$seconds"
    }
}
