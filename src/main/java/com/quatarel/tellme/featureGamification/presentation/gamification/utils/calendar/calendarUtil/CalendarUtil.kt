package com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar.calendarUtil

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.kizitonwose.calendar.core.CalendarMonth
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar.CalendarState

import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * The first month on screen of which at least viewportPercent of the viewport width shows; while
 * none does (before the first layout), the state's first visible month.
 */
@Composable
fun CalendarState.rememberFirstMostVisibleMonth(viewportPercent: Float = 50f): CalendarMonth {
    val month by remember(this, viewportPercent) {
        derivedStateOf {
            val viewportWidth = listState.layoutInfo.viewportSize.width
            visibleMonthsInfo.firstOrNull { item ->
                val start = maxOf(item.offset, 0)
                val end = minOf(item.offset + item.size, viewportWidth)
                viewportWidth > 0 && (end - start) * 100f / viewportWidth >= viewportPercent
            }?.month ?: firstVisibleMonth
        }
    }
    return month
}

/** The English month name and the year, split by "/": "April/2025". */
fun displayText(yearMonth: YearMonth): String =
    yearMonth.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH) + "/" + yearMonth.year
