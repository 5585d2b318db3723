/*
 * Provides a top bar and its back button. The bar is a full-width Box that centres the title and
 * pins the back icon to the start edge, so the two overlap in the same space rather than sitting
 * side by side.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * A screen's top bar: the back icon at the start and the title centred over the whole width.
 */
@Composable
fun ScreenHeader(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = TellMeTheme.spacing.space16),
        contentAlignment = Alignment.Center,
    ) {
        // align overrides the Box's centre alignment for the icon only.
        BackIcon(modifier = Modifier.align(Alignment.CenterStart), onClick = onBackClick)
        // The space40 horizontal padding keeps the centred title clear of the back icon, whose tap
        // area is 24 dp plus space4 on each side.
        TextTellMe(
            text = title,
            modifier = Modifier.padding(horizontal = TellMeTheme.spacing.space40),
            style = TellMeTheme.typography.header5,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

/**
 * The back arrow, 24dp, tinted with the title colour.
 */
@Composable
fun BackIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // clip before clickable keeps the ripple circular. padding before size makes the touch target
    // larger than the 24 dp glyph.
    CustomIcon(
        modifier = modifier
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(TellMeTheme.spacing.space4)
            .size(24.dp),
        resId = R.drawable.ic_back,
        tint = TellMeTheme.colors.textTitle,
    )
}
