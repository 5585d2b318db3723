package com.quatarel.tellme.core.presentation.util.helper.time

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Locale

/**
 * Helper object to parse incoming date/time strings (with varying precision) from the backend
 * and format them into desired UI formats.
 */
object FlexibleDateTimeFormatter {

    // --- DateTimeFormatters for UI Output (Formatting Local Time) ---
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.getDefault())
    /**
     * Default locale is read once when the object is first used; later locale changes are not
     * picked up.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("H:mm:ss", Locale.getDefault()) // 24-hour format with H, mm, ss
    /**
     * MMMM gives the full month name in that locale, so the text differs between locales.
     */
    private val monthYearFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())

    // --- Flexible DateTimeFormatter for Parsing Incoming Strings (Handling Optional Offsets) ---
    // This formatter can parse both:
    // "yyyy-MM-dd'T'HH:mm:ss" (which is treated as local date-time)
    // AND strings with optional fractional seconds and an optional offset like 'Z' or '+0530'
    private val flexibleInputFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd'T'HH:mm:ss") // Base date and time (without fractional seconds or offset initially)
        .appendOptional(
            DateTimeFormatterBuilder()
                .appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true) // Optional fractional seconds
                .toFormatter()
        )
        .appendOptional(DateTimeFormatter.ofPattern("X")) // Optional offset part (e.g., 'Z', '+0530')
        .toFormatter()


    /**
     * Parses a date/time string that might include varying levels of precision and an optional offset,
     * then formats it for UI display based on the specified pattern.
     *
     * @param dateTimeString The date/time string from the backend (e.g., "2025-06-16T00:00:00", "2025-06-18T12:23:16.299Z").
     * @param targetFormat The desired output format (e.g., "date", "time", "month_year").
     * @return A formatted String for UI display, or null if parsing fails.
     */
    fun parseAndFormatDateTime(dateTimeString: String, targetFormat: String): String? {
        var zonedDateTime: ZonedDateTime

        return try {
            // First, attempt to parse as a full Instant if it ends with 'Z'
            // This handles strings with UTC indicator
            if (dateTimeString.endsWith("Z")) {
                val instant = Instant.parse(dateTimeString)
                zonedDateTime = instant.atZone(ZoneId.systemDefault())
            } else {
                // If no 'Z', parse with the flexible formatter; a parsed offset is converted to
                // the system time zone, otherwise the result is taken as local date-time there.
                val parsed = flexibleInputFormatter.parse(dateTimeString)
                zonedDateTime = if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
                    OffsetDateTime.from(parsed).atZoneSameInstant(ZoneId.systemDefault())
                } else {
                    LocalDateTime.from(parsed).atZone(ZoneId.systemDefault())
                }

            }

            // An unknown targetFormat returns null, exactly like a parse failure, so callers
            // cannot tell the two apart.
            when (targetFormat) {
                "date" -> zonedDateTime.format(dateFormatter)
                "time" -> zonedDateTime.format(timeFormatter)
                "month_year" -> zonedDateTime.format(monthYearFormatter)
                else -> null // Unsupported format
            }
        } catch (e: java.time.format.DateTimeParseException) {
            // Catch parsing errors if the string doesn't match any pattern
            System.err.println("Error parsing date/time string: $dateTimeString - ${e.message}")
            // Only parse errors are caught; any other exception reaches the caller.
            null
        }
    }

    /**
     * Formats a date/time string to display only the date (yyyy/MM/dd).
     */
    fun getFormattedDate(dateTimeString: String): String? {
        // The key must match a branch of the when in parseAndFormatDateTime exactly.
        return parseAndFormatDateTime(dateTimeString, "date")
    }

    /**
     * Formats a date/time string to display only the time (H:mm:ss).
     */
    fun getFormattedTime(dateTimeString: String): String? {
        return parseAndFormatDateTime(dateTimeString, "time")
    }

    /**
     * Formats a date/time string to display only the month and year (MMMM yyyy).
     */
    fun getFormattedMonthYear(dateTimeString: String): String? {
        return parseAndFormatDateTime(dateTimeString, "month_year")
    }
}
