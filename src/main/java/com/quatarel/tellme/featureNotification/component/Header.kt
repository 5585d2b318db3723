/*
 * Draws a full-width top bar with a back icon at the start, the title in the middle and a small
 * spacer at the end. Tapping the icon calls onClick without a ripple. Every parameter has a
 * default, so the preview renders it with no arguments.
 */
package com.quatarel.tellme.featureNotification.component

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

@LightPreview
@Composable
fun Header(
    modifier: Modifier = Modifier,
    title: String = "",
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
             .padding(vertical = TellMeTheme.spacing.space16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon alone is clickable; the title and the rest of the row ignore taps.
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "",
            modifier = Modifier
                .size(26.3.dp)
                .noRippleClickable { onClick() },
            tint = TellMeTheme.colors.textTitle,
        )

        TextTellMe(
            text = title,
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header2,
        )

        // Without this third child, SpaceBetween would push the title to the end edge. With equal
        // gaps, the title sits about 10.65 dp right of true centre, half of 26.3 minus 5.
        Spacer(modifier = Modifier.width(5.dp))
    }
}
