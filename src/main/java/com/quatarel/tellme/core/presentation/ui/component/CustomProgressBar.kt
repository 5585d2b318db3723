/*
 * Draws a horizontal progress bar in Compose: an optional colored rounded track, a brush-painted
 * fill whose width is current over total, a centered "current/total" label, and an optional icon
 * pinned to the top end. Each layer is switched on by its own nullable parameter, and the fill and
 * label are nested inside the track, so they appear only when a color is given.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun CustomProgressBar(
    modifier: Modifier = Modifier.fillMaxWidth(),
    current: Int,
    total: Int,
    color: Color? = null,
    brush: Brush? = null,
    painter: Painter? = null,

) {

    // Children of a Box overlap rather than line up; any child without its own alignment is
    // centered here.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {

        // Track, fill and label all live in this branch, so a null color hides the label too, even
        // when a brush is passed.
        if(color != null) {
            // Padding comes after clip and before background, so the colored track stops 20dp
            // short of the right edge, leaving that strip to the icon drawn at the top end.
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .padding(end = 20.dp)
                    .background(color = color),
                contentAlignment = Alignment.TopStart
            ) {
                // This full-width layer is the width the fill's fraction is measured against, and
                // its clip keeps the fill inside the rounded corners.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .clip(RoundedCornerShape(15.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    if(brush != null) {
                        // The width fraction is current divided by total as a float; for example,
                        // current 3 and total 10 fill 30% of the track.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(current.toFloat() / total)
                                .height(20.dp)
                                .clip(RoundedCornerShape(15.dp))
                                .background(
                                    brush = brush,
                                    shape = RoundedCornerShape(15.dp)
                                ),
                            contentAlignment = Alignment.TopStart
                        )
                        {}
                    }
                    // The label is centered over the whole track, not the fill, and is drawn after
                    // the fill so it stays on top.
                    TextTellMe(
                        text = "${current}/${total}",
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = TellMeTheme.colors.textOnPrimary,
                        textAlign = TextAlign.Center,
                        style = TellMeTheme.typography.label3
                    )
                }
            }
        }
        Spacer(modifier = Modifier.size(16.dp))

        // The 30dp icon is taller than the 20dp track, so with both shown the Box is 30dp high and
        // the centered track sits 5dp from its top and bottom.
        if(painter != null) {
            // Diamond icon on the right end
            Image(
                painter = painter,
                contentDescription = "Diamond Icon",
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.TopEnd),
                contentScale = ContentScale.Fit

            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCustomProgressBar() {
    // With no color, brush or painter passed, this preview draws no track, fill, label or icon.
    CustomProgressBar(current = 3, total = 10)
}
