/*
 * Renders a pill-shaped, clickable label. The selected flag switches both the fill and the border
 * between two theme colour pairs. textColor tints both the label and the optional close icon.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * A rounded chip with a label. A selected chip takes the selected surface colours; showClose adds a
 * close icon after the label (the whole chip stays the click target).
 */
@Composable
fun ChipTellMe(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    showClose: Boolean = false,
    textColor: Color = TellMeTheme.colors.textTitle,
) {
    // clip comes before clickable, so the ripple stays inside the r100 shape. Padding comes after
    // clickable, so the padded area is also tappable.
    Row(
        modifier = modifier
            .clip(TellMeTheme.shapes.r100)
            .background(
                if (selected) TellMeTheme.colors.bgSurfaceSelected else TellMeTheme.colors.bgContainer,
                TellMeTheme.shapes.r100
            )
            .border(
                1.dp,
                if (selected) TellMeTheme.colors.strokeSurfaceSelectStroke else TellMeTheme.colors.strokeOnBackgroundStroke,
                TellMeTheme.shapes.r100
            )
            .clickable(onClick = onClick)
            .padding(horizontal = TellMeTheme.spacing.space16, vertical = TellMeTheme.spacing.space8),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space6, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // maxLines = 1 keeps the chip one line tall whatever the label length.
        TextTellMe(text = text, color = textColor, style = TellMeTheme.typography.body2, maxLines = 1)
        if (showClose) {
            // Tinted with textColor so the icon always matches the label.
            CustomIcon(modifier = Modifier.size(16.dp), resId = R.drawable.ic_close, tint = textColor)
        }
    }
}
