/*
 * Draws a month-paged streak calendar in Compose. StreakCalendar builds a calendar state spanning
 * monthRange months on each side of the current month. It shows a title whose arrows animate a
 * one-month scroll, and hands HorizontalCalendar three marked days plus a lambda that draws each
 * cell with Day. A remembered selection list decides each cell's isSelected flag. MonthHeader
 * labels the columns with weekday names from toLocalData.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar.calendarUtil

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar.HorizontalCalendar
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

import kotlinx.coroutines.launch

/**
 * With the default monthRange of 500, the state covers 500 months before and 500 after the current
 * month, 1001 months in all.
 */
@Composable
fun StreakCalendar(
    monthRange: Long = 500,
    firstDay: CalendarDay = CalendarDay(
        LocalDate.of(2025, 4, 5),
        DayPosition.MonthDate
    ),
    secondDay: CalendarDay = CalendarDay(
        LocalDate.of(2025, 4, 10),
        DayPosition.MonthDate
    ),
    thirdDay: CalendarDay = CalendarDay(
        LocalDate.of(2025, 4, 10),
        DayPosition.MonthDate
    ),
) {
    // YearMonth.now() is read once and remembered, so the range and first visible month stay fixed
    // across recompositions even if the real month changes.
    val currentMonth = remember { YearMonth.now() }
    val startMonth = remember { currentMonth.minusMonths(monthRange) }
    val endMonth = remember { currentMonth.plusMonths(monthRange) }

    // Snapshot state list, so any cell that read selections.contains recomposes when an entry is
    // added or removed; membership uses CalendarDay equality.
    val selections = remember { mutableStateListOf<CalendarDay>() }
    val daysOfWeek = remember { daysOfWeek() }
    Column(
        modifier = Modifier
            .background(TellMeTheme.colors.bgContainer4, RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(TellMeTheme.spacing.space16))
        // The first entry of the ordered weekday list is passed as the state's first day of week,
        // so the grid columns line up with the MonthHeader labels built from the same list.
        val firstDayOfWeek = daysOfWeek.first()
        val state = rememberCalendarState(
            startMonth = startMonth, endMonth = endMonth,
            firstVisibleMonth = currentMonth,
            firstDayOfWeek = firstDayOfWeek
        )
        val coroutineScope = rememberCoroutineScope()
        // The title follows the month that fills at least 90% of the viewport, not simply the
        // first month partly on screen.
        val visibleMonth = state.rememberFirstMostVisibleMonth(viewportPercent = 90f)
        SimpleCalendarTitle(
            modifier = Modifier,
            currentMonth = visibleMonth.yearMonth,
            goToPrevious = {
                coroutineScope.launch {
                    // Arrows step from firstVisibleMonth rather than from the title's month; with
                    // user scrolling disabled in HorizontalCalendar, these launches are the shown
                    // way to change month.
                    state.animateScrollToMonth(
                        state.firstVisibleMonth.yearMonth.previousMonth
                    )
                }
            },
            goToNext = {
                coroutineScope.launch {
                    state.animateScrollToMonth(
                        state.firstVisibleMonth.yearMonth.nextMonth
                    )
                }
            },

            )
        HorizontalCalendar(
            modifier = Modifier.testTag("Calendar"),
            state = state,
            userScrollEnabled = false,
            dayContent = { day ->
                val isSelected = selections.contains(day)

                val toggleSelection: (CalendarDay) -> Unit = remember {
                    { clickedDay: CalendarDay ->
                        if (selections.contains(clickedDay)) {
                            // A second toggle on the same day removes it, so selection flips on
                            // and off.
                            selections.remove(clickedDay)
                        } else {
                            selections.add(clickedDay)
                        }
                    }
                }

                Day(day, isSelected = isSelected, onClick = toggleSelection, showGift = true)
            },

            monthHeader = {
                MonthHeader(daysOfWeek = daysOfWeek)
            },
            firstDay = firstDay,
            secondDay = secondDay,
            thirdDay = thirdDay
        )
    }

}


@Composable
private fun MonthHeader(daysOfWeek: List<DayOfWeek>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("MonthHeader"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each label gets weight 1f, giving every weekday an equal share of the row width.
        for (dayOfWeek in daysOfWeek) {
            println("dayOfWeek : $dayOfWeek")
            TextTellMe(
                modifier = Modifier.weight(1f),
                text = dayOfWeek.toLocalData(),
                color = TellMeTheme.colors.textOnPrimary,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header5
            )
        }
    }
}

/**
 * Reads LocalContext.current, so it must be called from composition; the when covers every
 * DayOfWeek constant, so no else branch is needed.
 */
@Composable
fun DayOfWeek.toLocalData(): String {
    val context = LocalContext.current
    return when (this) {
        DayOfWeek.SATURDAY -> context.getString(R.string.saturday)
        DayOfWeek.SUNDAY -> context.getString(R.string.sunday)
        DayOfWeek.MONDAY -> context.getString(R.string.monday)
        DayOfWeek.TUESDAY -> context.getString(R.string.tuesday)
        DayOfWeek.WEDNESDAY -> context.getString(R.string.wednesday)
        DayOfWeek.THURSDAY -> context.getString(R.string.thursday)
        DayOfWeek.FRIDAY -> context.getString(R.string.friday)
    }
}

/**
 * Only MonthDate cells are styled; InDate and OutDate cells, which belong to neighbouring months,
 * get a transparent background and text.
 */
@Composable
fun Day(
    day: CalendarDay,
    isSelected: Boolean,
    onClick: (CalendarDay) -> Unit,
    showGift: Boolean = false
) {

    val boxBackgroundColor = when (day.position) {
        // The warning background appears only for a selected day when no gift is shown; with
        // showGift true, as StreakCalendar passes, every background stays transparent.
        DayPosition.MonthDate -> if (isSelected && !showGift) TellMeTheme.colors.bgWarning else Color.Transparent
        DayPosition.InDate -> Color.Transparent
        DayPosition.OutDate -> Color.Transparent
    }

    Box(
        modifier = Modifier
            .size(40.dp)
            .testTag("MonthDay")
            .padding(2.dp)
            .clip(CircleShape)
            .background(boxBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        val textColor = when (day.position) {
            DayPosition.MonthDate ->
                if (isSelected) TellMeTheme.colors.textOnLight else TellMeTheme.colors.textSubtitle2

            DayPosition.InDate -> Color.Transparent
            DayPosition.OutDate -> Color.Transparent
        }

        // InDate and OutDate cells have transparent text, so they take the text branch and their
        // number is invisible. Every MonthDate cell shows the gift icon when showGift is true.
        if (showGift && textColor != Color.Transparent) {
            CustomImage(
                modifier = Modifier
                    .size(30.dp),
                resId = R.drawable.ic_gift,
            )
        } else {
            TextTellMe(
                text = day.date.dayOfMonth.toString(),
                color = textColor,
                style = TellMeTheme.typography.header5
            )
        }
    }
}


/**
 * Renders StreakCalendar with all its defaults, including the three fixed April 2025 days.
 */
@Preview
@Composable
private fun Example1Preview() {
    StreakCalendar()
}
