/*
 * Turns an ISO-8601 instant string into local time-of-day or date text in the device's default
 * zone. Empty input returns an empty string, and text that Instant.parse rejects throws
 * DateTimeParseException.
 */
package com.quatarel.tellme.core.presentation.util.helper

import android.util.Log
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun convertTimestampToTimeFormat(isoTimestamp: String): String {
	if (isoTimestamp.isEmpty()) return ""
	val instant = Instant.parse(isoTimestamp)
	val zonedDateTime = instant.atZone(ZoneId.systemDefault())

	// Create a formatter for 24-hour format (H:mm:ss)
	val formatter = DateTimeFormatter.ofPattern("H:mm:ss")
	Log.e("formatter","formatter : ${formatter}")
	// H is unpadded, so 12:23:16Z in a zone six hours ahead gives 18:23:16, and 03:05:09Z in UTC
	// gives 3:05:09.
	return zonedDateTime.format(formatter)

}
fun convertTimestampToDateFormat(isoTimestamp: String): String {
	if (isoTimestamp.isEmpty()) return ""
	val instant = Instant.parse(isoTimestamp)
	val zonedDateTime = instant.atZone(ZoneId.systemDefault())

	// Create a formatter for the date (yyyy/MM/dd)
	val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")

	return zonedDateTime.format(formatter)

}
