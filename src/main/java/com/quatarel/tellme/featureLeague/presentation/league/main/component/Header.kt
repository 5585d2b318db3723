/*
 * Draws a full-width header row with a back icon at the start, a title in the middle and, at the
 * end, either a settings icon or a small spacer. Clicks are not handled here. They are passed up
 * through onBackClick and onSettingsClick, so the caller decides what happens.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.LightPreview
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickable

/**
 * Every parameter has a default, so the preview annotation can render this with no arguments; the
 * default title is an empty string.
 */
@LightPreview
@Composable
fun HeaderLeagueScreen(
    modifier: Modifier = Modifier,
    title: String = "",
    showSettings: Boolean = true,
    onBackClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
) {
    // Only vertical padding is added here, so any horizontal inset must come from the passed
    // modifier.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                vertical = TellMeTheme.spacing.space16,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "",
            modifier = Modifier
                .size(26.3.dp)
                .noRippleClickable { onBackClick() },
            tint = TellMeTheme.colors.textTitle,
        )
        TextTellMe(
            text = title,
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header2,
        )

        // When settings are hidden, a 5dp spacer stays as the third child, so SpaceBetween still
        // places the title between the ends instead of against the right edge.
        if (showSettings) {
            Icon(
                painter = painterResource(R.drawable.ic_setting),
                contentDescription = "",
                modifier = Modifier
                    .size(26.3.dp)
                    .noRippleClickable { onSettingsClick() },
                tint = TellMeTheme.colors.textTitle,
            )
        } else {
            Spacer(modifier = Modifier.width(5.dp))
        }
    }
}
