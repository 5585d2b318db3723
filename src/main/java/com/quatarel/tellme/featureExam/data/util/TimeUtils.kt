/*
 * Turns an ISO-8601 expiry instant into a zero-padded ISO duration string, and splits such strings
 * into padded day, hour, minute and second text. It also formats seconds and integers with English
 * digits and a leading left-to-right mark. The "P0DT00H00M00S" string from getDurationIso8601
 * parses back into all-"00" fields.
 */
package com.quatarel.tellme.featureExam.data.util

import com.quatarel.tellme.featureExam.domain.model.TimeData
import java.time.Duration
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Example: "PT26H5M" gives days 1, hours 26 % 24 = 2, minutes 5 and seconds 0, so "01", "02",
 * "05", "00". Day counts above 99 keep all their digits.
 */
fun formatRemainingTime(isoDuration: String): TimeData {
    return try {
        val duration = Duration.parse(isoDuration)

        val days = duration.toDays()
        val hours = duration.toHours() % 24
        val minutes = duration.toMinutes() % 60
        val seconds = duration.seconds % 60

        TimeData(
            days = days.toString().padStart(2, '0'),
            hours = hours.toString().padStart(2, '0'),
            minutes = minutes.toString().padStart(2, '0'),
            seconds = seconds.toString().padStart(2, '0')
        )
    } catch (e: DateTimeParseException) {
        // Any unparsable input shows as zero time rather than throwing.
        TimeData(days = "00", hours = "00", minutes = "00", seconds = "00")
    }
}
/**
 * Example: 125 gives "2 : 05"; minutes are not padded.
 */
fun formatTime(seconds: Int): String {
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    val timeText = String.format(Locale.ENGLISH, "%d : %02d", minutes, remainingSeconds)
    // LRM + timeText
    return "\u200E$timeText"
}

fun formatNumber(number: Int?): String {
    val numberText = String.format(Locale.ENGLISH, "%d", number)
    // LRM + numberText
    return "\u200E$numberText"
}
fun getDurationIso8601(expireAt: String): String {
    val now = Instant.now()
    // A malformed expireAt throws DateTimeParseException here, uncaught.
    val expireInstant = Instant.parse(expireAt)
    val duration = Duration.between(now, expireInstant)

    // Ensure duration is not negative if the time has already passed
    if (duration.isNegative) {
        return "P0DT00H00M00S"
    }

    val days = duration.toDays()
    // Each unit is taken from what remains after the larger ones, so hours stay 0–23. Example: 1d
    // 3h 4m 5s gives "P1DT03H04M05S".
    val hours = duration.minusDays(days).toHours()
    val minutes = duration.minusDays(days).minusHours(hours).toMinutes()
    val seconds = duration.minusDays(days).minusHours(hours).minusMinutes(minutes).seconds

    return "P${days}DT${hours.toString().padStart(2, '0')}H${minutes.toString().padStart(2, '0')}M${seconds.toString().padStart(2, '0')}S"
}
