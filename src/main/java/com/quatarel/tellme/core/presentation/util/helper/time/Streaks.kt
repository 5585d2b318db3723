/*
 * Builds yyyy-MM-dd strings from the device clock for streak tracking: the first day of a streak
 * that counts today, today itself, and the day a gift threshold is reached.
 */
package com.quatarel.tellme.core.presentation.util.helper.time

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

fun calculateStreakStartDate(streak: Int): String {
//	yyyy-MM-dd
    val calendar = Calendar.getInstance()
    // With streak 5 this goes back 4 days, so today is day five, while streak 0 moves one day
    // forward.
    calendar.add(Calendar.DAY_OF_YEAR, -(streak-1)) // Go back (streak - 1) days
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return sdf.format(calendar.time)
}
fun calculateCurrentDate(): String {
//	yyyy-MM-dd
    val calendar = Calendar.getInstance()
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return sdf.format(calendar.time)
}
fun calculateNextGiftDate(currentStreak: Int, giftStreakValue: Int): String {
	val currentDate = LocalDate.now()
	val daysRemaining = giftStreakValue - currentStreak

	// With threshold 7 and current streak 4, the result is three days ahead. At or past the
	// threshold it returns today.
	return if (daysRemaining <= 0) {
		// Gift already reached: use today's date
		currentDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
	} else {
		val nextGiftDate = currentDate.plusDays(daysRemaining.toLong())
		nextGiftDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
	}
}
