/*
 * Renders a tappable notification card: an outlined, rounded card with a caller-chosen border
 * colour. Inside are a fixed book image on the left, two single-line titles in the middle and a
 * time label on the right. Colours, shapes, spacing and typography all come from TellMeTheme, and
 * the preview composes the card inside TellMeTheme. The card keeps no state of its own and only
 * passes taps to onClick.
 */
package com.quatarel.tellme.featureNotification.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.LightPreview

@Composable
fun NotificationCardView(
    firstTitle: String,
    secondTitle: String,
    time: String,
    borderColor: Color,
    onClick: () -> Unit
) {
    // The clickable modifier sits on the card itself, so a tap anywhere on it, border included,
    // calls onClick.
    OutlinedCard(
        modifier = Modifier.clickable(onClick = { onClick() }),
        shape = TellMeTheme.shapes.r16,
        colors = CardDefaults.outlinedCardColors(containerColor = TellMeTheme.colors.bgContainer),
        border = BorderStroke(1.dp, borderColor)
    ) {
        // The inner Row paints the container colour again with the same r16 shape and pads by
        // space8, so the content sits inset from the border with matching corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = TellMeTheme.colors.bgContainer,
                    shape = TellMeTheme.shapes.r16
                )
                .padding(TellMeTheme.spacing.space8),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ImageRequest.Builder needs an Android Context, which is read here from the
            // composition.
            val context = LocalContext.current
            // The request always loads the bundled img_books drawable, which is also the
            // placeholder and error painter, so the same picture shows while loading, after a
            // failure and on success. size 73.dp with aspectRatio 1f keeps the slot square and
            // clipped to r12, and the green background shows wherever ContentScale.Fit leaves the
            // square uncovered.
            AsyncImage(
                model = ImageRequest.Builder(context).data(R.drawable.img_books)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(73.dp)
                    .aspectRatio(1f)
                    .clip(TellMeTheme.shapes.r12)
                    .background(Color.Green),
                placeholder = painterResource(R.drawable.img_books),
                error = painterResource(R.drawable.img_books),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.width(TellMeTheme.spacing.space8))
            // SpaceBetween places the titles at the start and the time label at the end of the
            // width left after the image and spacer.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is the only weighted child of the Row, so it gets all the width left once
                // the time label has been measured. The 10.dp end padding keeps the ellipsized
                // titles clear of the time.
                Column(
                    modifier = Modifier
                        .weight(.5f)
                        .padding(end = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(1.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // maxLines 1 with Ellipsis means a long title is cut off with "…" instead of
                    // wrapping onto a second line.
                    TextTellMe(
                        text = firstTitle,
                        color = TellMeTheme.colors.textTitle,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TellMeTheme.typography.label2,
                    )
                    TextTellMe(
                        text = secondTitle,
                        color = TellMeTheme.colors.textSubtitle2,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TellMeTheme.typography.label3,
                    )
                }
                // The time label has no weight, so it is measured at its natural width first, and
                // the titles shrink to make room for it.
                TextTellMe(
                    text = time,
                    color = TellMeTheme.colors.textSubtitle3,
                    textAlign = TextAlign.Start,
                    style = TellMeTheme.typography.label3,
                )
            }
        }
    }
}

@LightPreview
@Composable
private fun Preview() {
    // The preview wraps the card in TellMeTheme so that the theme lookups resolve, and fills it
    // with sample strings and a no-op click.
    TellMeTheme {
        NotificationCardView(
            firstTitle = "firstTitle",
            secondTitle = "secondTitle",
            time = "1:30PM",
            borderColor = Color.Green,
            onClick = {}
        )
    }
}
