/*
 * Renders a CalendarState as a horizontally scrolling row of months. The state supplies the item
 * count, each month's week grid and the LazyListState that both this row and the state's own
 * scroll calls drive. Highlighting is decided separately for each day cell from three optional
 * days, and the caller draws each day's content inside that cell.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * One month per page, paged by snapping. Each week is a row of seven equal cells holding dayContent.
 * The in-month days from firstDay to secondDay (the streak so far) sit on a streak-coloured circle,
 * and thirdDay (the next gift) is ringed in the same colour.
 */
@Composable
fun HorizontalCalendar(
    modifier: Modifier = Modifier,
    state: CalendarState,
    userScrollEnabled: Boolean = true,
    dayContent: @Composable BoxScope.(CalendarDay) -> Unit,
    monthHeader: (@Composable ColumnScope.(CalendarMonth) -> Unit)? = null,
    firstDay: CalendarDay? = null,
    secondDay: CalendarDay? = null,
    thirdDay: CalendarDay? = null,
) {
    // Remembered per state, so recomposition keeps the same snap provider and a new CalendarState
    // gets one built over its own list state.
    val snapLayoutInfoProvider = remember(state) {
        CalendarSnapLayoutInfoProvider(SnapLayoutInfoProvider(state.listState))
    }
    // The row uses state.listState itself, so animateScrollToMonth on the state moves this row and
    // firstVisibleMonth follows it.
    LazyRow(
        modifier = modifier,
        state = state.listState,
        flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider),
        userScrollEnabled = userScrollEnabled,
    ) {
        // One item per month, keyed by its index from startMonth; with startMonth January and
        // endMonth March, indexCount is 3 and index 2 is March.
        items(count = state.calendarInfo.indexCount, key = { it }) { index ->
            val month = state.monthAt(index)
            // fillParentMaxWidth makes each month as wide as the row's viewport, so one month
            // fills exactly one snapped page.
            Column(modifier = Modifier.fillParentMaxWidth()) {
                // With no header the column holds only the week rows.
                monthHeader?.invoke(this, month)
                for (week in month.weekDays) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        for (day in week) {
                            val inMonth = day.position == DayPosition.MonthDate
                            // The range is inclusive at both ends and needs both endpoints. If
                            // firstDay falls after secondDay, no day matches. In- and out-dates
                            // are never marked, so a streak crossing a month boundary shows each
                            // day only in its own month.
                            val inStreak = inMonth && firstDay != null && secondDay != null &&
                                day.date >= firstDay.date && day.date <= secondDay.date
                            // With thirdDay null the comparison is false, because day.date is
                            // never null.
                            val isNextGift = inMonth && day.date == thirdDay?.date
                            // A day can be both in the streak and the next gift; it then gets the
                            // filled circle and the ring on top of it.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .then(if (inStreak) Modifier.background(TellMeTheme.colors.bgStreak, CircleShape) else Modifier)
                                    .then(if (isNextGift) Modifier.border(2.dp, TellMeTheme.colors.bgStreak, CircleShape) else Modifier),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The caller's content is centred in the cell, over any highlight.
                                dayContent(day)
                            }
                        }
                    }
                }
            }
        }
    }
}
