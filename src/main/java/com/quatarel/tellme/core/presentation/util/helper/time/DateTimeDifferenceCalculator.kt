package com.quatarel.tellme.core.presentation.util.helper.time

import android.util.Log
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoField
import java.util.Locale

object DateTimeDifferenceCalculator {

    /**
     * Fraction and zone suffix are both optional, but a string with no zone or offset cannot form
     * a ZonedDateTime and falls through to the Instant fallback.
     */
    private val robustInputFormatter =
        java.time.format.DateTimeFormatterBuilder()
            .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
            .appendOptional(
                java.time.format.DateTimeFormatterBuilder()
                    .appendFraction(
                        ChronoField.NANO_OF_SECOND,
                        0,
                        9,
                        true
                    ) // Parse fractional seconds optionally
                    .toFormatter()
            )
            .appendPattern("[VV][Z][XXX]['['VV']']") // Now, try to parse an ISO_OFFSET_DATE_TIME type suffix if present, then an optional bracketed region zone
            .toFormatter()

    /**
     * Parses a date/time String from the backend into a ZonedDateTime object.
     * Assumes the backend sends UTC or a full ISO_DATE_TIME.
     *
     * @param dateTimeString The date/time String from the backend (e.g., "2025-06-16T00:00:00Z").
     * @return A ZonedDateTime object representing the parsed time, or null if parsing fails.
     */
    private fun parseBackendDateTimeToLocalZoned(dateTimeString: String): java.time.ZonedDateTime? {
        // Used only by the fallback; the first parse keeps the zone found in the string.
        val targetZone = ZoneId.systemDefault()

        return try {
            // The result keeps the string's own zone; Duration.between compares instants, so the
            // zone does not change the difference.
            java.time.ZonedDateTime.parse(dateTimeString, robustInputFormatter)
        } catch (e: java.time.format.DateTimeParseException) {
            try {
                // Fallback to Instant.parse, then convert to target zone
                Instant.parse(dateTimeString).atZone(targetZone)
            } catch (e2: java.time.format.DateTimeParseException) {
                System.err.println("Error parsing backend date/time string '$dateTimeString': ${e2.message}")
                // Null flows through calculateDifferenceWithCurrentUserTime and is shown as
                // "Invalid Duration".
                null
            }
        }
    }

    /**
     * Calculates the Duration between a given backend date/time String and the current user's time.
     * Assumes the backend date/time String represents an absolute point in time (e.g., UTC)
     * and the current user time is the local time where the app is running. Java handles
     * the necessary conversions for accurate duration calculation.
     *
     * @param backendDateTimeString The date/time String from the backend (e.g., "2025-06-18T20:12:43.061+06:00[Asia/Dhaka]" or "2025-06-18T12:23:16.299Z").
     * @return The Duration between the backend time and the current user time, or null if parsing fails.
     */
    fun calculateDifferenceWithCurrentUserTime(backendDateTimeString: String): Duration? {
        val backendTime = parseBackendDateTimeToLocalZoned(backendDateTimeString) ?: return null
        // The duration is positive when the backend time lies in the past and negative when it
        // lies in the future.
        val currentUserTime = ZonedDateTime.now(ZoneId.systemDefault())

        // Use between if we want to know how much time has passed since backendTime
        return Duration.between(backendTime, currentUserTime)
    }

    /**
     * Formats a Duration into a readable "H:mm:ss" string format.
     *
     * @param duration The Duration to format.
     * @return A formatted String (e.g., "2:11:00", "0:05:30", "48:00:00").
     */
    fun formatDurationAsTime(duration: java.time.Duration ?): String {
        if (duration == null) return "Invalid Duration"

        // abs drops the sign, so one hour ahead and one hour ago both print "1:00:00".
        val totalSeconds = duration.abs().seconds

        // Hours are not wrapped at 24: 7890 s gives 2 h, 11 min, 30 s, "2:11:30", and 172800 s
        // gives "48:00:00".
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Returns the time passed since the given backend date/time, formatted as "H:mm:ss".
     */
    fun getFormattedDifference(backendDateTimeString: String): String {
        val duration = calculateDifferenceWithCurrentUserTime(backendDateTimeString)
        Log.e("duration","duration+++ : ${duration}")
        return formatDurationAsTime(duration)
    }
}
