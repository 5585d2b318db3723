/*
 * Draws one full-width, tappable settings row: a 30dp leading image, a title and a trailing
 * right-arrow icon, on a rounded container background from the theme. The whole row is one click
 * target that calls the caller's onClick.
 */
package com.quatarel.tellme.featureSettings.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun SettingItem(
    iconRes: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, so any padding it adds sits outside the rounded
    // background. The clip comes before clickable so the press ripple stays inside the r16
    // corners.
    Box(
        Modifier
            .then(modifier)
            .fillMaxWidth()
            .background(
                TellMeTheme.colors.bgContainer,
                TellMeTheme.shapes.r16
            )
            .clip(
                TellMeTheme.shapes.r16
            )
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            Modifier
                .padding(
                    TellMeTheme.spacing.space12
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // iconRes is passed positionally as CustomImage's second argument, and the image is
            // held at a fixed 30dp square whatever size the resource is.
            CustomImage(
                Modifier
                    .size(30.dp)
                    .align(Alignment.CenterVertically), iconRes
            )
            TextTellMe(
                modifier = Modifier
                    .padding(
                        start = TellMeTheme.spacing.space8
                    )
                    .align(Alignment.CenterVertically),
                text = title,
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.label2
            )
            // The weighted spacer takes all leftover width, so the title stays next to the image
            // and the arrow is pushed to the far end.
            Spacer(Modifier.weight(1f))
            // The arrow has no content description, so accessibility services read only the title
            // text for this row.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically),
                tint = TellMeTheme.colors.iconSelected
            )
        }
    }
}
