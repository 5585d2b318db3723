/*
 * Reformats plain yyyy-MM-dd text. getMonthAndYear gives the capitalized English month enum name
 * and the year, and getMonthAndDayAndYear gives a three-letter upper-case month, the day and the
 * year.
 */
package com.quatarel.tellme.core.presentation.util.helper.time

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

fun getMonthAndYear(dateString: String): String {
	val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
	val date = LocalDate.parse(dateString, formatter)
	return "${date.month.name.lowercase()
		.replaceFirstChar { it.titlecase() }} ${date.year}"
}
fun getMonthAndDayAndYear(dateString: String): String {
	// Keep only the leading "yyyy-MM-dd" part of the input
	val cleanedDate = dateString.substring(0, 10)
	val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
	val date = LocalDate.parse(cleanedDate, formatter)
	val month_ = date.month.name.substring(0, 3).uppercase()
	// MARCH becomes MAR, and day 5 gives "MAR 5," with no space before the year.
	return "${month_} ${date.dayOfMonth},${date.year}"
}
