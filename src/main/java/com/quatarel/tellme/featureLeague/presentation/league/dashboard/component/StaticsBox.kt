/*
 * Lays out two equal stat cards in a row. StaticsBox picks each card's icon and label string, and
 * StaticItem stacks icon, value and label in a centred, rounded container. The values arrive as
 * finished strings, so any number formatting happens in the caller.
 */
package com.quatarel.tellme.featureLeague.presentation.league.dashboard.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

/**
 * The dashboard's statistics: the streak count (firstStatic) and the completed seasons
 * (secondStatic), side by side in two equal cards.
 */
@Composable
fun StaticsBox(
    firstStatic: String,
    secondStatic: String,
    modifier: Modifier = Modifier
) {
    // weight(1f) on both children splits the width left after the space16 gap evenly, so the cards
    // stay the same width whatever their text.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StaticItem(
            image = R.drawable.ic_fire,
            value = firstStatic,
            label = stringResource(R.string.streak),
            modifier = Modifier.weight(1f)
        )
        StaticItem(
            image = R.drawable.img_season,
            value = secondStatic,
            label = stringResource(R.string.season),
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun StaticItem(
    image: Int,
    value: String,
    label: String,
    modifier: Modifier = Modifier
) {
    // background comes before padding, so the rounded fill covers the padded area and the content
    // sits space16 inside it.
    Column(
        modifier = modifier
            .background(TellMeTheme.colors.bgContainer, TellMeTheme.shapes.r16)
            .padding(TellMeTheme.spacing.space16),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 38dp box with ContentScale.Fit keeps every icon the same size without cropping.
        CustomImage(
            modifier = Modifier.size(38.dp),
            resId = image,
            contentScale = ContentScale.Fit
        )
        // The value is shown large in the title colour, with the label under it in a smaller size
        // and the subtitle colour.
        TextTellMe(
            text = value,
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header3,
            textAlign = TextAlign.Center
        )
        TextTellMe(
            text = label,
            color = TellMeTheme.colors.textSubtitle2,
            style = TellMeTheme.typography.label3,
            textAlign = TextAlign.Center
        )
    }
}
