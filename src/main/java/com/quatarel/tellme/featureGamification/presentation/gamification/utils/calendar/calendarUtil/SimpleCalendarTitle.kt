/*
 * Draws a calendar header row with a previous-month arrow, a centred month name above the year,
 * and a next-month arrow. The title text comes from splitting displayText's result on "/": the
 * first piece is treated as an English month name, and the second is shown as the year.
 * englishMonthToPersian turns that month name into a string resource. Both arrows use one private
 * button composable, which rotates its icon with an animation driven by the expanded flag.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar.calendarUtil

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.media3.common.util.Log

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomIcon
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

import java.time.YearMonth

/**
 * The name is trimmed and lowercased before matching, so " JAN " becomes "jan" and resolves to
 * R.string.january. Any name not listed, such as "Sept." or a number, returns an empty string and
 * leaves the title blank. It must be composable because stringResource reads the current
 * resources.
 */
@Composable
fun englishMonthToPersian(monthName: String): String {
    return when (monthName.trim().lowercase()) {
        "jan", "january" -> stringResource ( R.string.january)
        "feb", "february" -> stringResource ( R.string.february)
        "mar", "march" -> stringResource ( R.string.march)
        "apr", "april" -> stringResource ( R.string.april)
        "may" -> stringResource ( R.string.may)
        "jun", "june" -> stringResource ( R.string.june)
        "jul", "july" -> stringResource ( R.string.july)
        "aug", "august" -> stringResource ( R.string.august)
        "sep", "september", "sept" -> stringResource ( R.string.september)
        "oct", "october" -> stringResource ( R.string.october)
        "nov", "november" -> stringResource ( R.string.november)
        "dec", "december" -> stringResource ( R.string.december)
        else -> ""
    }
}

/**
 * Taps only call goToPrevious or goToNext and never change currentMonth here, so the caller must
 * pass in the new month to update the title. The same expanded value is passed to both arrows.
 */
@Composable
fun SimpleCalendarTitle(
    modifier: Modifier,
    currentMonth: YearMonth,
    expanded: Boolean = true,
    goToPrevious: () -> Unit,
    goToNext: () -> Unit,
) {
    // Because the row is a fixed 70dp tall and each arrow fills the height with a 1:1 aspect
    // ratio, each arrow becomes a 70dp square. SpaceBetween pushes the two arrows to the edges and
    // centres the title column.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(70.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        CalendarNavigationIcon(
            iconRes = R.drawable.ic_arrow_forward_left,
            contentDescription = "Previous",
            expanded = expanded,
            onClick = goToPrevious,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The text must contain "/" with a name that englishMonthToPersian recognizes before
            // it, and there must be a second piece for the year text.
            val listDate = displayText(currentMonth).split("/")
            Log.e("TAG", "listDate[0] : "+ listDate[0])
            // weight(1f) on both texts splits the column's height equally between the month and
            // the year.
            TextTellMe(
                text = englishMonthToPersian(listDate[0]),
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header3,
                color = TellMeTheme.colors.textOnPrimary,
                modifier = Modifier
                    .weight(1f)
                    .testTag("MonthTitle")
            )

            TextTellMe(
                text = listDate[1],
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.label3,
                color = TellMeTheme.colors.textSubtitle2,
                modifier = Modifier
                    .weight(1f)
                    .testTag("YearTitle")
            )
        }


        // The mirror of the previous arrow, with "Next" as its accessibility label.
        CalendarNavigationIcon(
            iconRes = R.drawable.ic_arrow_forward_right,
            contentDescription = "Next",
            expanded = expanded,
            onClick = goToNext,
        )
    }
}

/**
 * A circular, clickable square whose size comes from the parent's height. It is exposed as a
 * Button with the given description, and its 24dp tinted icon is centred inside.
 */
@Composable
private fun CalendarNavigationIcon(
    iconRes: Int,
    contentDescription: String,
    expanded: Boolean = true,
    onClick: () -> Unit,
) {
    // The clip comes before clickable so the touch ripple is also clipped to the circle.
    Box(
        Modifier
            .fillMaxHeight()
            .aspectRatio(1f)
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = onClick)
            .semantics { this.contentDescription = contentDescription }
    ) {

        // The rotation is 0° when expanded and 90° when not. animateFloatAsState eases between
        // these angles whenever expanded changes, so the arrow turns smoothly instead of jumping.
        val rotation by animateFloatAsState(targetValue = if (expanded) 0f else 90f)

        CustomIcon(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center)
                .rotate(rotation)
            ,
            resId = iconRes,
            tint = TellMeTheme.colors.bgIconSelected
        )
    }
}
