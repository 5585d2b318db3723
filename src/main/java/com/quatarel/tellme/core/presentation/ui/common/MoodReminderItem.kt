/*
 * Draws one reminder row as a Compose Row. A caller-supplied background colour and a 1 dp brush
 * border share the theme's r16 shape. Inside are a title that takes the leftover width and a
 * fixed-size image from a drawable id.
 */
package com.quatarel.tellme.core.presentation.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * One quest row of the modal: the title at the start and the reward image at the end, on a
 * rounded background inside a 1 dp border.
 */
@Composable
fun MoodReminderItem(
    modifier: Modifier = Modifier,
    borderBrush: Brush,
    backgroundColor: Color,
    text: String,
    image: Int,
) {
    // Background comes before border and both use r16, so the fill and the outline share the same
    // corners; padding comes last, so space16 sits inside the border.
    Row(
        modifier = modifier
            .background(backgroundColor, TellMeTheme.shapes.r16)
            .border(1.dp, borderBrush, TellMeTheme.shapes.r16)
            .padding(TellMeTheme.spacing.space16),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left after the 38 dp image and the space8 gap,
        // so a long title cannot push the image out of the row.
        TextTellMe(
            text = text,
            modifier = Modifier.weight(1f),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header6
        )
        // ContentScale.Fit keeps the whole drawable visible inside the 38 dp square.
        CustomImage(
            modifier = Modifier.size(38.dp),
            resId = image,
            contentScale = ContentScale.Fit
        )
    }
}
