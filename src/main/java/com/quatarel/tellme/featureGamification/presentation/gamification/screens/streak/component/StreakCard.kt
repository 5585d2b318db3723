/*
 * Draws a fixed weekly streak card with Jetpack Compose. StreakCard puts a header row with a fire
 * icon and a label over a row of seven day cells. The first four cells come from StreakItem (an
 * icon over a day name) and the last three from StreakItemWithText (a number over a day name). No
 * parameters or state reach StreakCard, so it shows the same content on every call. Colors,
 * shapes, spacing and type styles are read from TellMeTheme, and PreviewStreakCard renders the
 * card for the IDE preview.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.streak.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomIcon
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun StreakCard() {
        // Modifier order matters here: the first padding is an outer margin, so the gradient stops
        // short of the parent's edges. Clip comes before background, so the gradient gets the r16
        // rounded corners. The final 16.dp padding insets the content inside the painted area.
        Box(
                Modifier
                        .fillMaxWidth()
                        .padding(TellMeTheme.spacing.space16)
                        .clip(TellMeTheme.shapes.r16)
                        .background(
                                Brush.verticalGradient(
                                        listOf(
                                                TellMeTheme.colors.textYellow.copy(alpha = 0.05f),
                                                TellMeTheme.colors.bgBackground
                                        )
                                )
                        )
                        .padding(16.dp),
                contentAlignment = Alignment.TopStart
        ) {
                Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                ) {
                        // Header: 1 Day Streak
                        Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                                CustomIcon(
                                        modifier = Modifier.size(24.dp),
                                        resId = R.drawable.ic_smal_fire
                                )
                                Spacer(Modifier.width(8.dp))
                                // This label is a hard-coded literal, unlike the day names below,
                                // which come from string resources.
                                TextTellMe(
                                        text = "1 Day Streak",
                                        color = TellMeTheme.colors.textYellow,
                                        style = TellMeTheme.typography.header4,
                                        textAlign = TextAlign.Center,
                                )
                        }

                        // This 16.dp gap separates the header row from the day row.
                        Spacer(modifier = Modifier.height(16.dp))

                        // Days - Horizontal arrangement
                        Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                        ) {
                                // Monday to Wednesday use the snowflake icon with the default
                                // transparent background and textOnPrimary label color.
                                StreakItem(
                                        icon = R.drawable.ic_snow_flake,
                                        text = stringResource(R.string.Mon)
                                )
                                StreakItem(
                                        icon = R.drawable.ic_snow_flake,
                                        text = stringResource(R.string.Tue)
                                )
                                StreakItem(
                                        icon = R.drawable.ic_snow_flake,
                                        text = stringResource(R.string.Wed)
                                )
                                // Thursday is the only highlighted cell. It uses the fire icon, a
                                // yellow label and a yellow circle at 50% alpha behind the icon.
                                StreakItem(
                                        icon = R.drawable.ic_smal_fire,
                                        text = stringResource(R.string.Thu),
                                        color = TellMeTheme.colors.textYellow,
                                        background = TellMeTheme.colors.textYellow.copy(alpha = 0.5f)
                                )
                                // Friday to Sunday show the fixed strings "320", "321" and "322"
                                // in place of an icon.
                                StreakItemWithText(
                                        day = "320",
                                        dayName = stringResource(R.string.Fri)
                                )
                                StreakItemWithText(
                                        day = "321",
                                        dayName = stringResource(R.string.sat)
                                )
                                StreakItemWithText(
                                        day = "322",
                                        dayName = stringResource(R.string.Sun)
                                )
                        }
                }
        }
}

/**
 * Builds one icon day cell. With every default left in place, it shows the fire icon over the text
 * "1 Day Streak" with no background.
 */
@Composable
fun StreakItem(
        icon: Int = R.drawable.ic_smal_fire,
        text: String = "1 Day Streak",
        color: Color = TellMeTheme.colors.textOnPrimary,
        background: Color = Color.Transparent
) {
        Column(
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
                // Icon
                Box(
                        modifier = Modifier
                                .size(30.dp)
                                .background(background,
                                        shape = RoundedCornerShape(50.dp)
                                )
                                .clip(
                                        RoundedCornerShape(
                                                50.dp
                                        )
                                ),
                        contentAlignment = Alignment.Center
                ) {
                        // The 24.dp icon is centered in the 30.dp box, which leaves a 3.dp ring of
                        // background on each side.
                        CustomIcon(
                                modifier = Modifier.size(24.dp),
                                resId = icon
                        )
                }

                Spacer(modifier = Modifier.height(8.dp))

                TextTellMe(
                        text = text,
                        color = color,
                        style = TellMeTheme.typography.label4,
                        textAlign = TextAlign.Center,
                )
        }
}

/**
 * Builds one day cell that shows text in place of an icon. The number uses button1 in textOnLight,
 * and the day name uses label4 in textOnPrimary.
 */
@Composable
fun StreakItemWithText(
        day: String = "320",
        dayName: String = "Fri"
) {
        Column(
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
                // Day Number
                TextTellMe(
                        text = day,
                        color = TellMeTheme.colors.textOnLight,
                        style = TellMeTheme.typography.button1,
                        textAlign = TextAlign.Center,
                )

                // The gap here is 18.dp, compared with 8.dp in StreakItem.
                Spacer(modifier = Modifier.height(18.dp))

                // Day Name
                TextTellMe(
                        text = dayName,
                        color = TellMeTheme.colors.textOnPrimary,
                        style = TellMeTheme.typography.label4,
                        textAlign = TextAlign.Center,
                )
        }
}

/**
 * Renders StreakCard with its hard-coded content so it can be viewed in the IDE preview.
 */
@Preview
@Composable
fun PreviewStreakCard() {
        StreakCard()
}
