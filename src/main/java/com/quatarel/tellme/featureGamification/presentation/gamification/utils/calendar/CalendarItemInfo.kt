/*
 * Wraps a lazy-list item's layout info by delegation and pairs it with a calendar month.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar

import androidx.compose.foundation.lazy.LazyListItemInfo

import com.kizitonwose.calendar.core.CalendarMonth

class CalendarItemInfo(info: LazyListItemInfo, val month: CalendarMonth) :
    LazyListItemInfo by info
