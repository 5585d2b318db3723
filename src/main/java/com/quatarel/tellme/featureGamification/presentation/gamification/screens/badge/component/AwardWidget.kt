/*
 * Draws one achievement tile: a square badge image with a count laid over its bottom edge and an
 * optional "new" tag, followed by a two-line name and an "achieved / total" line. The isOn flag
 * shapes most of the tile. It picks the on or off drawable through typeAchievement and sets the
 * count colours. When false, it dims both text lines to 30% opacity. It also gates the click
 * callback and the new tag. typeAchievement maps a numeric badge id to its on/off drawable pair
 * and falls back to the 126 pair for any id it does not list.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickable

import unnamed.CenteredStyledText

@Composable
fun AwardWidget(
    total: Int,
    achieved: Int,
    name: String,
    id: Int,
    count: String,
    onClick: () -> Unit = {},
    isOn: Boolean = false,
    isNew: Boolean = false,
) {
    Column(
        modifier = Modifier.noRippleClickable {
            // The whole column is the tap target, but the callback runs only when isOn is true, so
            // a tap on an off tile does nothing.
            if (isOn) {
                onClick()
            }
        },
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space2),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // aspectRatio(1f) keeps the box square. BottomCenter is the starting point for every
        // child, which is why the count lands at the bottom middle and the tag's offset is
        // measured from there.
        Box(
            modifier = Modifier.aspectRatio(1f),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The image fills the square minus a space2 margin. For example, id 39 with isOn false
            // resolves to badge_39_off.
            CustomImage(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(TellMeTheme.spacing.space2),
                resId = typeAchievement(id, isOn),
                contentScale = ContentScale.Fit,
            )
            // The tag needs both flags, so isNew on an off tile shows nothing. The offset moves it
            // 35dp right and 65dp up from the bottom centre, and these fixed distances do not
            // scale with the box size.
            if (isOn && isNew) {
                TextTellMe(
                    text = stringResource(R.string.new_word),
                    modifier = Modifier
                        .offset(
                            x = 35.dp,
                            y = (-65).dp,
                        )
                        .background(
                            color = TellMeTheme.colors.bgStatusColorsErrorBase,
                            shape = TellMeTheme.shapes.r16,
                        )
                        .padding(TellMeTheme.spacing.space4),
                    color = TellMeTheme.colors.textRedNew,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.label3,
                )
            }
            // The count sits at the bottom centre of the square box, over the image. Its text and
            // outline colours change with isOn.
            CenteredStyledText(
                modifier = Modifier.padding(bottom = TellMeTheme.spacing.space8),
                text = count,
                baseColor = if (isOn) TellMeTheme.colors.textStaticWhite else TellMeTheme.colors.bgGray75,
                fillColor = if (isOn) TellMeTheme.colors.bgPrimary500 else TellMeTheme.colors.textStaticWhite,
            )
        }
        // With minLines and maxLines both set to 2, every name takes exactly two lines, so short
        // and long names occupy the same height.
        TextTellMe(
            text = name,
            modifier = Modifier.alpha(if (isOn) 1f else 0.3f),
            color = TellMeTheme.colors.textTitle,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
            style = TellMeTheme.typography.header5,
        )
        // The progress text is built straight from the two ints. For example, achieved 3 and total
        // 10 gives "3 / 10". Nothing is clamped, so achieved above total is shown as it is.
        TextTellMe(
            text = "$achieved / $total",
            modifier = Modifier.alpha(if (isOn) 1f else 0.3f),
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.header5,
        )
    }
}

/**
 * Returns the drawable for a badge id. Each branch matches one exact id, so their order does not
 * matter. Because isOn defaults to false, a caller that omits it gets the off image.
 */
fun typeAchievement(id: Int, isOn: Boolean = false): Int = when (id) {
    66 -> {
        if (isOn) R.drawable.badge_66_on else R.drawable.badge_66_off
    }

    67 -> {
        if (isOn) R.drawable.badge_67_on else R.drawable.badge_67_off
    }

    39 -> {
        if (isOn) R.drawable.badge_39_on else R.drawable.badge_39_off
    }

    50 -> {
        if (isOn) R.drawable.badge_50_on else R.drawable.badge_50_off
    }

    56 -> {
        if (isOn) R.drawable.badge_56_on else R.drawable.badge_56_off
    }

    60 -> {
        if (isOn) R.drawable.badge_60_on else R.drawable.badge_60_off
    }

    72 -> {
        if (isOn) R.drawable.badge_72_on else R.drawable.badge_72_off
    }

    75 -> {
        if (isOn) R.drawable.badge_75_on else R.drawable.badge_75_off
    }

    83 -> {
        if (isOn) R.drawable.badge_83_on else R.drawable.badge_83_off
    }

    86 -> {
        if (isOn) R.drawable.badge_86_on else R.drawable.badge_86_off
    }

    94 -> {
        if (isOn) R.drawable.badge_94_on else R.drawable.badge_94_off
    }

    97 -> {
        if (isOn) R.drawable.badge_97_on else R.drawable.badge_97_off
    }

    105 -> {
        if (isOn) R.drawable.badge_105_on else R.drawable.badge_105_off
    }

    120 -> {
        if (isOn) R.drawable.badge_120_on else R.drawable.badge_120_off
    }

    123 -> {
        if (isOn) R.drawable.badge_123_on else R.drawable.badge_123_off
    }

    126 -> {
        if (isOn) R.drawable.badge_126_on else R.drawable.badge_126_off
    }

    111 -> {
        if (isOn) R.drawable.badge_111_on else R.drawable.badge_111_off
    }

    112 -> {
        if (isOn) R.drawable.badge_112_on else R.drawable.badge_112_off
    }

    113 -> {
        if (isOn) R.drawable.badge_113_on else R.drawable.badge_113_off
    }

    114 -> {
        if (isOn) R.drawable.badge_114_on else R.drawable.badge_114_off
    }

    115 -> {
        if (isOn) R.drawable.badge_115_on else R.drawable.badge_115_off
    }

    else -> {
        // Any unlisted id, such as 40, falls back to the 126 images, so an unknown badge shows the
        // same picture as badge 126 and no error is raised.
        if (isOn) R.drawable.badge_126_on else R.drawable.badge_126_off
    }
}
