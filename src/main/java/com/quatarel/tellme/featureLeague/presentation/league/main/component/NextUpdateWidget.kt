/*
 * Renders a one-line notice of the next league update: a 20 dp icon next to a muted, centered
 * label. The caller's date string is inserted into the next_update_in resource unchanged, so any
 * formatting or localisation of the date must happen before this composable is called.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun NextUpdateWidget(date: String) {
    // This Column holds a single Row and takes no modifier, so its only effect is to place that
    // row at the top-start.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomImage(
                modifier = Modifier.size(20.dp),
                resId = R.drawable.img_next_update_league,
                contentScale = ContentScale.Fit
            )
            // stringResource passes date as the resource's format argument, so the date only
            // appears if the translated string contains a matching placeholder.
            TextTellMe(
                text = stringResource(id = R.string.next_update_in, date),
                color = TellMeTheme.colors.textSubtitle2,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.label2
            )
        }
    }
}
