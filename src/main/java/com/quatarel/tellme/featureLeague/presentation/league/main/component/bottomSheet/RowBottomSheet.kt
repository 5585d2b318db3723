/*
 * Draws one ranking row for a bottom sheet from a UserRankModel. The left group holds a rank
 * badge, an avatar and a name, and the right group holds the XP and a medal icon; SpaceBetween
 * pushes the two groups to opposite edges. The isCurrentUser flag changes three things: the avatar
 * gets a ringed frame, the name is replaced by the localized "you" string, and the texts switch to
 * the button3 style. Taps reach onClick with the item's id only when enabled is true, and enabled
 * defaults to false.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.component.bottomSheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.error
import coil3.request.placeholder

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLeague.domain.model.UserRankModel

/**
 * With the defaults, a row uses the primary container color and ignores taps, so callers must pass
 * both enabled and onClick to make it interactive.
 */
@Composable
fun RowBottomSheet(
    item: UserRankModel,
    color: Color = TellMeTheme.colors.bgPrimaryContainer,
    onClick: (id: Int) -> Unit = {},
    enabled: Boolean = false,
    isCurrentUser: Boolean = false
) {

    // The remembered source survives recomposition, and with indication set to null no ripple or
    // press highlight is drawn.
    val interaction = remember { MutableInteractionSource() }
    // Modifier order matters here. clickable comes first, so the outer space2 padding is also
    // tappable. That padding comes before background, so the rounded fill is inset from the sheet
    // edges. The later padding sits inside the fill. A null item.id is sent as 0, so the callback
    // cannot tell a missing id from id 0.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interaction,
                indication = null,
                enabled = enabled,
                onClick = { onClick(item.id ?: 0) }
            )
            .fillMaxWidth()
            .padding(horizontal = TellMeTheme.spacing.space2)
            .background(color, TellMeTheme.shapes.r16)
            .padding(
                horizontal = TellMeTheme.spacing.space8,
                vertical = TellMeTheme.spacing.space6
            ), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        // Left group with badge, avatar and name, spaced 5dp apart and centered vertically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // widthIn(min = 24.dp) keeps a short rank such as 7 at least 24dp wide, while a longer
            // rank such as 1024 widens the badge. The clip and the background use the same r6
            // shape, so the corners match.
            Box(
                modifier = Modifier
                    .clip(TellMeTheme.shapes.r6)
                    .widthIn(min = 24.dp)
                    .background(TellMeTheme.colors.bgPrimary500, TellMeTheme.shapes.r6)
                    .padding(TellMeTheme.spacing.space4),
                contentAlignment = Alignment.Center
            ) {
                TextTellMe(
                    text = item.rank.toString(),
                    color = TellMeTheme.colors.textStaticWhite,
                    textAlign = TextAlign.Start,
                    style = TellMeTheme.typography.button3

                )

            }

            // Only the current user's avatar gets the bordered frame, and other rows show the bare
            // image.
            if (isCurrentUser) {
                // The 30dp image is centered in a 36dp box, which leaves 3dp on each side. The 2dp
                // border is drawn within those 3dp, so a 1dp gap remains between the ring and the
                // photo.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .border(
                            2.dp,
                            TellMeTheme.colors.bgPrimary500,
                            CircleShape
                        ), contentAlignment = Alignment.Center
                ) {
                    // When avatarUrl is null, the img_person drawable becomes the request data
                    // itself. The same drawable also shows while loading and on error.
                    // allowHardware(false) makes Coil decode into a software bitmap instead of a
                    // hardware one.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .allowHardware(false)
                            .placeholder(R.drawable.img_person)
                            .data(item.avatarUrl ?: R.drawable.img_person)
                            .error(R.drawable.img_person)
                            .build(),
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier
                            .size(30.dp)
                            .aspectRatio(1f)
                            .clip(CircleShape),
                    )
                }
            } else
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .allowHardware(false)
                        .placeholder(R.drawable.img_person)
                        .data(item.avatarUrl ?: R.drawable.img_person)
                        .error(R.drawable.img_person)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier
                        .size(30.dp)
                        .aspectRatio(1f)
                        .clip(CircleShape),
                )

            // A fixed 150dp width with one line and an ellipsis keeps long names from pushing the
            // XP group. For other users, the name is first and last name joined by a single space.
            TextTellMe(
                text = if (isCurrentUser) stringResource(R.string.you) else item.firstName.plus(" ").plus(item.lastName),
                modifier = Modifier.width(150.dp),
                color = TellMeTheme.colors.textSubtitle3,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (isCurrentUser) TellMeTheme.typography.button3 else TellMeTheme.typography.label3
            )

        }

        // Right group showing the XP value followed by the medal.
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextTellMe(
                text = item.currentXp.toString(),
                color = TellMeTheme.colors.textSubtitle3,
                textAlign = TextAlign.Start,
                style = if (isCurrentUser) TellMeTheme.typography.button3 else TellMeTheme.typography.label3

            )

            // The same medal drawable is shown on every row at 20dp and is scaled with Fit so it
            // is not cropped.
            Image(
                painterResource(R.drawable.img_medal),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}
