/*
 * Renders the current user's league standing as one rounded, bordered row. The left side holds a
 * rank badge and a localized label, and the right side holds the XP text and a medal image. Both
 * values arrive as preformatted strings and are shown as given, except that a null rank is
 * displayed as "?". A tap on the row is passed to the caller's onClick lambda.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickable

/**
 * Uses a one-digit rank, so the preview shows the wider horizontal badge padding.
 */
@DefaultPreview
@Composable
private fun Preview() {
    OwnerRankBox(
        rank = "1",
        currentXp = "123456"
    )
}

@Composable
fun OwnerRankBox(
    rank: String? = null,
    currentXp: String,
    onClick: () -> Unit = {}
) {
    // Modifier order matters here. The space56 horizontal padding comes before background and
    // border, so it acts as a margin outside the pill. The later space16/space8 padding insets the
    // content inside the pill. Because noRippleClickable follows that inner padding, its tap area
    // is the inset content region rather than the whole pill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal =TellMeTheme.spacing.space56)
            .background(
                color = TellMeTheme.colors.bgPrimaryContainer,
                shape = TellMeTheme.shapes.r32
            )
            .border(
                width = 1.dp,
                color = TellMeTheme.colors.textPurple,
                shape = TellMeTheme.shapes.r32
            )
            .padding(
                horizontal = TellMeTheme.spacing.space16,
                vertical = TellMeTheme.spacing.space8
            ).noRippleClickable {
                onClick()
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SpaceBetween on the parent row pushes this group to the start and the XP group to the
        // end.
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(TellMeTheme.shapes.r6)
                    .background(
                        color = TellMeTheme.colors.bgPrimary500,
                        shape = TellMeTheme.shapes.r6
                    )
                    .padding(
                        horizontal = if (rank != null) {
                            // rank must parse as an Int, or toInt throws. One-digit values get
                            // wider padding: "7" uses space8, while "12" uses space6. A null rank
                            // also uses space6.
                            if (rank.toInt() < 10) TellMeTheme.spacing.space8 else TellMeTheme.spacing.space6
                        } else TellMeTheme.spacing.space6,
                        vertical = if (rank != null) {
                            // Both branches choose space4, so the vertical padding is space4 for
                            // every rank, including null.
                            if (rank.toInt() < 10) TellMeTheme.spacing.space4 else TellMeTheme.spacing.space4
                        } else TellMeTheme.spacing.space4
                    ),
                contentAlignment = Alignment.Center,
            ) {
                TextTellMe(
                    text = rank ?: "?",
                    color = TellMeTheme.colors.textStaticWhite,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.button3
                )
            }
            // spacedBy(5.dp) also adds 5dp on each side of this Spacer, so the badge and label end
            // up 10dp plus space4 apart.
            Spacer(modifier = Modifier.width(TellMeTheme.spacing.space4))
            TextTellMe(
                text = stringResource(R.string.you),
                color = TellMeTheme.colors.textSubtitle3,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.label2
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            TextTellMe(
                text = currentXp,
                color = TellMeTheme.colors.textPurple,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.label2
            )
            // The image is fixed at 20dp and uses Fit, so the medal keeps its aspect ratio inside
            // that box. Accessibility services announce the contentDescription string.
            Image(
                modifier = Modifier.size(20.dp),
                painter = painterResource(R.drawable.img_medal),
                contentDescription = "ic_reward",
                contentScale = ContentScale.Fit
            )
        }
    }
}
