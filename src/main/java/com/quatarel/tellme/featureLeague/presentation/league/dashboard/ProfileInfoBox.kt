/*
 * Draws a rounded, tinted card with a circular avatar, a name with an optional subtitle line, and
 * a caller-supplied block on the right. ProfileInfoBox lays these out in one Row. The avatar is
 * loaded asynchronously, and the name column takes whatever width the fixed-size pieces leave. The
 * screen argument only decides whether a vertical divider sits before the right-hand block. The
 * two previews show a dashboard-style use with a subtitle and a profile-style use without one.
 */
package com.quatarel.tellme.featureLeague.presentation.league.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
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
import com.quatarel.tellme.core.presentation.util.LightPreview

/**
 * Preview of the default DASHBOARD layout with a subtitle, so the divider and the subtitle row
 * both show.
 */
@LightPreview
@Composable
fun LevelBoxDashboardPreview() {
    ProfileInfoBox(
        name = "Amelia",
        subtitle = " March 2025",
        contentRight = {
            TextTellMe(
                text = "LEVEL 2", style = TellMeTheme.typography.body2,
                color = TellMeTheme.colors.textBlue
            )
            TextTellMe(
                text = "Beginner", style = TellMeTheme.typography.header5,
                color = TellMeTheme.colors.textTitle
            )
            TextTellMe(
                text = "View Rank History",
                style = TellMeTheme.typography.label2,
            )
        }

    )
}

/**
 * Preview with screen set to PROFILE and no subtitle, so neither the divider nor the subtitle row
 * is drawn.
 */
@LightPreview
@Composable
fun ProfileInfoBoxPreview() {
    ProfileInfoBox(
        name = "Amelia",
        screen = TypeScreen.PROFILE,
        contentRight = {
            TextTellMe(
                text = "5023", style = TellMeTheme.typography.body2,
                color = TellMeTheme.colors.textBlue
            )
            TextTellMe(
                text = stringResource(R.string.diamonds), style = TellMeTheme.typography.header5,
                color = TellMeTheme.colors.textTitle
            )
            Spacer(modifier = Modifier.size(TellMeTheme.spacing.space4))
            TextTellMe(
                text = stringResource(R.string.get_more),
                style = TellMeTheme.typography.label2,
            )
            TextTellMe(
                text = stringResource(R.string.diamonds),
                style = TellMeTheme.typography.label2,
            )
        }
    )
}

/**
 * backgroundColor defaults to the theme container colour at half alpha. contentRight is required
 * and is invoked directly inside the outer Row.
 */
@Composable
fun ProfileInfoBox(
    modifier: Modifier = Modifier,
    name: String,
    subtitle: String? = null,
    backgroundColor: Color = TellMeTheme.colors.bgPrimaryContainer.copy(alpha = 0.5f),
    screen: TypeScreen = TypeScreen.DASHBOARD,
    imageUrl: String? = null,
    contentRight: @Composable () -> Unit
) {
    // Modifier order matters here. The top padding comes before background, so it leaves an
    // untinted gap of space12 above the rounded box. The second padding comes after background and
    // insets the content by space16 inside the tint.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = TellMeTheme.spacing.space12)
            .background(backgroundColor, TellMeTheme.shapes.r16)
            .padding(TellMeTheme.spacing.space16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar frame has a fixed size of 75dp. The purple circular border of width space8 is
        // drawn within that size rather than adding to it.
        Box(
            modifier = Modifier
                .size(75.dp)
                .border(
                    width = TellMeTheme.spacing.space8,
                    color = TellMeTheme.colors.textPurple,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            val context = LocalContext.current
            // The request decodes into software bitmaps because allowHardware is false. img_person
            // is both the placeholder and the error image. With Coil, a null imageUrl, which is
            // the default, also ends up showing img_person because no separate fallback is set.
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .allowHardware(false)
                .placeholder(R.drawable.img_person)
                .error(R.drawable.img_person)
                .build()
            // The image is clipped to a circle so it matches the frame's border shape.
            // contentDescription is null, so accessibility services skip the image.
            AsyncImage(
                model = request,
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1.3f)
                    .clip(CircleShape),
                contentScale = ContentScale.FillHeight,
                contentDescription = null,
            )
        }
        // weight(1f) gives this column all the width that the avatar, divider, spacer and
        // right-hand content leave. Because of that, a long name wraps or ellipsizes instead of
        // pushing the right block off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = TellMeTheme.spacing.space8),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space2),
            horizontalAlignment = Alignment.Start
        ) {
            // The name is capped at two lines and ends with an ellipsis beyond that.
            TextTellMe(
                text = name,
                style = TellMeTheme.typography.header4,
                color = TellMeTheme.colors.textTitle,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The subtitle row is emitted only when subtitle is non-null. An empty string still
            // shows the joined label followed by an empty text.
            subtitle?.let {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4)
                ) {
                    TextTellMe(
                        text = stringResource(R.string.joined),
                        style = TellMeTheme.typography.header6,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = TellMeTheme.colors.textSubtitle3
                    )
                    TextTellMe(
                        text = subtitle,
                        style = TellMeTheme.typography.header6,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = TellMeTheme.colors.textPurple
                    )
                }

            }
        }
        // The divider appears only for DASHBOARD. Any other TypeScreen value, such as PROFILE,
        // skips it, but the spacer below is still added.
        if (screen == TypeScreen.DASHBOARD) {
            VerticalDivider(
                modifier = Modifier.height(80.dp), thickness = 1.dp,
                color = TellMeTheme.colors.bgGray75.copy(alpha = 0.5f)
            )
        }
        // This fixed gap is always present, whether or not the divider was drawn.
        Spacer(Modifier.width(TellMeTheme.spacing.space24))
        // contentRight runs in the Row's scope, so each top-level element it emits becomes its own
        // horizontal child. Callers must wrap items in a Column themselves if they should stack
        // vertically.
        contentRight()
    }
}
