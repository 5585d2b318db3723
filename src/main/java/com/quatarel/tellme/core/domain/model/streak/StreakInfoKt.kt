/*
 * Builds a week-long row of StreakInfo entries, naming each day through toLocalData and picking
 * its status from the current streak length. Today is always HOT, later days are NONE, and earlier
 * days are HOT or FROZEN depending on how far they are from today. Day names come from Android
 * string resources through getString.
 */
@file:JvmName("StreakInfoKt")

package com.quatarel.tellme.core.domain.model.streak

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.util.helper.StreakStatus
import java.time.DayOfWeek
import java.time.LocalDate

// Bugünü ortaya alan 7 günlük seri bilgisini oluşturur (3 gün önce, bugün, 3 gün sonra)
fun generateStreakInfoList(currentStreakCount: Int): List<StreakInfo> {
    val streakList = mutableListOf<StreakInfo>()
    val currentDate = LocalDate.now()
    val currentDay = currentDate.dayOfWeek

    val allDays = arrayOf(
        DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY,
        DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY
    ).toList()

    val currentDayIndex = allDays.indexOf(currentDay)

    for (i in 0 until 7) {
        val dayOffset = i - 3
        // Adding 7 keeps the value non-negative before the modulo: for Monday (index 0) and offset
        // -3, (0 - 3 + 7) % 7 = 4, which is Friday.
        val targetDayIndex = (currentDayIndex + dayOffset + 7) % 7
        val targetDayOfWeek = allDays[targetDayIndex]

        // Gün adını döndürmek için toLocalData() kullan
        val dayName = targetDayOfWeek.toLocalData()

        val targetDate = currentDate.plusDays(dayOffset.toLong())

        val streakStatus: StreakStatus = when {
            targetDate == currentDate -> StreakStatus.HOT
            targetDate.isBefore(currentDate) -> {
                val daysBetweenTargetAndCurrent = java.time.temporal.ChronoUnit.DAYS.between(targetDate, currentDate).toInt()
                // A past day stays HOT only while its distance from today is below the streak
                // count: with a streak of 2, yesterday (1) is HOT and two days ago (2) is FROZEN.
                if (daysBetweenTargetAndCurrent < currentStreakCount) {
                    StreakStatus.HOT
                } else {
                    StreakStatus.FROZEN
                }
            }
            else -> StreakStatus.NONE
        }
        streakList.add(StreakInfo(dayName = dayName, status = streakStatus))
    }
    return streakList
}

fun DayOfWeek.toLocalData(): String {
    return when (this) {
        DayOfWeek.SATURDAY -> getString(R.string.saturday)
        DayOfWeek.SUNDAY -> getString(R.string.sunday)
        DayOfWeek.MONDAY -> getString(R.string.monday)
        DayOfWeek.TUESDAY -> getString(R.string.tuesday)
        DayOfWeek.WEDNESDAY -> getString(R.string.wednesday)
        DayOfWeek.THURSDAY -> getString(R.string.thursday)
        DayOfWeek.FRIDAY -> getString(R.string.friday)
    }
}
