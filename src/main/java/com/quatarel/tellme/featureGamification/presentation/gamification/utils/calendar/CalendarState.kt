package com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.core.yearMonth

import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.ChronoUnit

/**
 * The months from startMonth to endMonth, one list item each, over the list state a
 * HorizontalCalendar scrolls.
 */
@Stable
class CalendarState internal constructor(
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    firstVisibleMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    val outDateStyle: OutDateStyle,
) {
    internal val calendarInfo = CalendarInfo(
        indexCount = ChronoUnit.MONTHS.between(startMonth, endMonth).toInt() + 1,
        firstDayOfWeek = firstDayOfWeek,
        outDateStyle = outDateStyle,
    )

    internal val listState = LazyListState(firstVisibleItemIndex = indexOf(firstVisibleMonth))

    /** The month of the first item on screen, even when only part of it shows. */
    val firstVisibleMonth: CalendarMonth by derivedStateOf { monthAt(listState.firstVisibleItemIndex) }

    /** The months on screen, each with the layout info of its item. */
    val visibleMonthsInfo: List<CalendarItemInfo>
        get() = listState.layoutInfo.visibleItemsInfo.map { CalendarItemInfo(it, monthAt(it.index)) }

    /** Months outside startMonth..endMonth scroll to the nearest end. */
    suspend fun animateScrollToMonth(month: YearMonth) {
        listState.animateScrollToItem(indexOf(month))
    }

    internal fun monthAt(index: Int): CalendarMonth =
        calendarMonth(startMonth.plusMonths(index.toLong()), firstDayOfWeek, outDateStyle)

    private fun indexOf(month: YearMonth): Int =
        ChronoUnit.MONTHS.between(startMonth, month).toInt().coerceIn(0, calendarInfo.indexCount - 1)
}

@Composable
fun rememberCalendarState(
    startMonth: YearMonth,
    endMonth: YearMonth,
    firstVisibleMonth: YearMonth = startMonth,
    firstDayOfWeek: DayOfWeek = firstDayOfWeekFromLocale(),
    outDateStyle: OutDateStyle = OutDateStyle.EndOfRow,
): CalendarState = remember(startMonth, endMonth, firstDayOfWeek, outDateStyle) {
    CalendarState(startMonth, endMonth, firstVisibleMonth, firstDayOfWeek, outDateStyle)
}

/**
 * Whole weeks starting on firstDayOfWeek: days of the month before and after it fill the first and
 * last week as in- and out-dates. EndOfGrid adds out-date weeks up to six rows.
 */
internal fun calendarMonth(
    yearMonth: YearMonth,
    firstDayOfWeek: DayOfWeek,
    outDateStyle: OutDateStyle,
): CalendarMonth {
    val firstDate = yearMonth.atDay(1)
    val inDays = (firstDate.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
    val weekCount = if (outDateStyle == OutDateStyle.EndOfGrid) 6 else (inDays + yearMonth.lengthOfMonth() + 6) / 7
    val gridStart = firstDate.minusDays(inDays.toLong())
    val weeks = List(weekCount) { week ->
        List(7) { dayIndex ->
            val date = gridStart.plusDays((week * 7 + dayIndex).toLong())
            val position = when {
                date.yearMonth < yearMonth -> DayPosition.InDate
                date.yearMonth > yearMonth -> DayPosition.OutDate
                else -> DayPosition.MonthDate
            }
            CalendarDay(date, position)
        }
    }
    return CalendarMonth(yearMonth, weeks)
}
