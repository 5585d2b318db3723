/*
 * Renders a four-cell statistics strip on a gradient background, where each cell shows an image, a
 * count and a caption, and adds helpers that format durations and compute words per minute.
 * AnalyticBox reads the model's four triples in the fixed order 1 to 4 and hands each one to
 * AnalyticWidget. The two time formatters pad differently: the seconds version gives "m:ss" and
 * the millis version gives "mm:ss". Both drop fractional seconds.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.component.divider.FadedVerticalDivider
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLesson.speaking.presentation.GradientSnowyBackground

import java.util.Locale

import unnamed.CenteredStyledText

@Composable
fun AnalyticBox(dataAnalytic: AnalyticBoxModel) {
    GradientSnowyBackground(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TellMeTheme.spacing.space16),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Cells appear left to right as value1 to value4, and a divider goes only between
            // cells, so four cells get three dividers.
            AnalyticWidget(dataAnalytic.value1Image, dataAnalytic.value1Count, dataAnalytic.value1)
            FadedVerticalDivider()
            AnalyticWidget(dataAnalytic.value2Image, dataAnalytic.value2Count, dataAnalytic.value2)
            FadedVerticalDivider()
            AnalyticWidget(dataAnalytic.value3Image, dataAnalytic.value3Count, dataAnalytic.value3)
            FadedVerticalDivider()
            AnalyticWidget(dataAnalytic.value4Image, dataAnalytic.value4Count, dataAnalytic.value4)
        }
    }
}

@Composable
fun AnalyticWidget(
    image: Int,
    count: String,
    subTitle: String
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CustomImage(
            modifier = Modifier.size(38.dp),
            resId = image
        )
        // The Spacer is a child of the Column too, so spacedBy puts a 10.dp gap on each side of it
        // and the image-to-count gap becomes 10.dp plus space8 plus 10.dp.
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space8))
        CenteredStyledText(
            text = count,
            baseColor = TellMeTheme.colors.bgPrimary500.copy(alpha = 0.7f),
            fillColor = TellMeTheme.colors.textStaticWhite
        )
        TextTellMe(
            text = subTitle,
            color = TellMeTheme.colors.textStaticWhite,
            style = TellMeTheme.typography.header5,
            textAlign = TextAlign.Center
        )
    }
}

fun convertSecondsToMinutesAndSeconds(totalSeconds: Double): String {
    // For example, 125.7 s gives 2 minutes and 5.7 s, and toInt truncates that to "2:05".
    val minutes = (totalSeconds / 60).toInt()
    val seconds = (totalSeconds % 60).toInt()
    return String.format(Locale.US, "%d:%02d", minutes, seconds)
}

fun convertMillisToMinutesAndSeconds(totalMillis: Long): String {
    // Integer division drops milliseconds, so 65999 gives 65 s and "01:05". From 100 minutes on,
    // the minutes field is wider than two digits, as in "100:00".
    val totalSeconds = totalMillis / 1000
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    return String.format(Locale.US, "%02d:%02d", minutes, seconds)
}

/**
 * The audio widgets' clock: a playback or recording time in milliseconds as "mm:ss".
 */
fun formatTime(millis: Long): String = convertMillisToMinutesAndSeconds(millis)

// A zero duration yields 0 words per minute instead of dividing by zero.
fun convertMillisToWPM(totalMillis: Long, wordCount: Int): Int {
    // Floating division keeps fractional minutes: 90000 ms with 150 words is 1.5 minutes and 100
    // wpm, and toInt truncates the result.
    val minutes = totalMillis / 1000.0 / 60.0
    return if (minutes == 0.0) 0 else (wordCount / minutes).toInt()
}

/**
 * This matches the millis version but takes seconds, so 45.0 s with 60 words is 0.75 minutes and
 * 80 wpm.
 */
fun convertSecondsToWPM(totalSeconds: Double, wordCount: Int): Int {
    val minutes = totalSeconds / 60
    return if (minutes == 0.0) 0 else (wordCount / minutes).toInt()
}
