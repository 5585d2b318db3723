/*
 * Holds an index count plus an optional first day of week and out-date style, both null by
 * default; data-class equality compares all three fields, including the private ones.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar

import com.kizitonwose.calendar.core.OutDateStyle

import java.time.DayOfWeek

internal data class CalendarInfo(
    val indexCount: Int,
    private val firstDayOfWeek: DayOfWeek? = null,
    private val outDateStyle: OutDateStyle? = null,
)
