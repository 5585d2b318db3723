/*
 * Draws a podium of up to three ranked users and the round avatar badge each one uses.
 * ThreeTopRankUsersBox reorders the incoming ranking so first place sits in the middle. It then
 * gives each of the first three entries a column holding a ProfileLeagueIcon and the user's name.
 * ProfileLeagueIcon stacks an optional crown, a ringed avatar loaded by Coil, and a numbered badge
 * from CircleBoxWithShadow. The isExpand flag drives both where the side columns align and an
 * animated vertical offset that lowers them.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.error
import coil3.request.placeholder
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.AllPreview
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickable
import com.quatarel.tellme.featureLeague.domain.model.UserRankModel
import kotlin.Triple

/**
 * Expects list ordered best first, and height is read as dp. Tapping a column reports a user's id
 * only when that entry is flagged isYou and its id is non-null.
 */
@Composable
fun ThreeTopRankUsersBox(
    modifier: Modifier = Modifier, list: List<UserRankModel>? = null, isExpand: Boolean = false,
    height: Int = 320, onClickable: (Int) -> Unit = {}, isYouId: Int = 0
) {
    // Indexed by display slot, not by rank: slot 0 is the left column styled as rank 2, slot 1 is
    // the centre column with the crown and rank 1, and slot 2 is the right column as rank 3. Only
    // the third element of each Triple is read below.
    val propsList = listOf(
        Triple(
            Alignment.BottomStart, 19.dp, ProfileLeagueIconProps(
                bgBorderColor = TellMeTheme.colors.bgColorGray100Button,
                borderShadowColor = TellMeTheme.colors.strokeGray,
                containerColor = TellMeTheme.colors.strokeGray,
                rank = "2"
            )
        ),
        Triple(
            Alignment.TopCenter, 0.dp, ProfileLeagueIconProps(
                bgBorderColor = TellMeTheme.colors.bgStatusColorsWarningBase,
                borderShadowColor = TellMeTheme.colors.bgWarning600,
                containerColor = TellMeTheme.colors.bgStatusColorsWarning600,
                hasCrown = true,
                rank = "1"
            )
        ),
        Triple(
            Alignment.BottomEnd, 19.dp, ProfileLeagueIconProps(
                bgBorderColor = TellMeTheme.colors.bgStatusColorsWarning600,
                borderShadowColor = TellMeTheme.colors.strokeWarningButton,
                containerColor = TellMeTheme.colors.bgStatusColorsWarningBase,
                rank = "3"
            )
        )
    )

    // Copies the list so the swap below leaves the caller's list untouched; it stays null when
    // list is null.
    val listVar = list?.toMutableList()

    // The first place is shown in the middle, so the first two entries trade places
    if ((listVar?.size ?: 0) >= 2) {
        listVar?.swap(0, 1)
    }
    
    // Read-only snapshot of the reordered list, so an input of [A (1st), B (2nd), C (3rd)] becomes
    // [B, A, C], matching the left, centre and right slots.
    val sortedList = listVar?.toList()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .height(height.dp)
            .padding(TellMeTheme.spacing.space16),
        contentAlignment = Alignment.TopStart
    )
    {
        // Walks the three slots. A slot is skipped when the list is null or too short, and entries
        // past the third are never drawn.
        for (i in 0..2) {
            if (sortedList != null && sortedList.size > i) {
                val data = propsList[i]
                val user = sortedList[i]
                val props = data.third
                val image = user.avatarUrl
                // When expanded, the side columns drop by 19.dp while the centre column stays at
                // 0.dp, so first place ends up raised above the other two.
                val animationOffset = remember(isExpand, i) {
                    if (i == 0 || i == 2) if (isExpand) 19.dp else 0.dp else 0.dp
                }
                // Animates between 0.dp and 19.dp over 100 ms each time isExpand flips.
                val offsetYAnim by animateDpAsState(
                    targetValue = animationOffset,
                    animationSpec = tween(100)
                )
                // Expanded mode pins the side columns to the bottom corners and collapsed mode
                // pins them to the top corners; the centre column always stays at TopCenter.
                val alignment = remember(isExpand, i) {
                    when (i) {
                        0 -> if (isExpand) Alignment.BottomStart else Alignment.TopStart
                        1 -> Alignment.TopCenter
                        2 -> if (isExpand) Alignment.BottomEnd else Alignment.TopEnd
                        else -> Alignment.Center
                    }
                }

                // The click lambda checks isYou first, so taps on other users' columns do nothing.
                // Null name parts become empty strings, so a user with only a first name shows
                // that name plus a trailing space. The name box widens from 100.dp to 123.dp when
                // expanded and wraps to at most two lines before ellipsizing.
                Column(modifier = Modifier
                    .align(alignment)
                    .offset(y = offsetYAnim)
                    .noRippleClickable { if (user.isYou) user.id?.let { onClickable(it) } },
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        ProfileLeagueIcon(
                            bgBorderColor = props.bgBorderColor,
                            borderShadowColor = props.borderShadowColor,
                            containerColor = props.containerColor,
                            hasCrown = props.hasCrown,
                            rank = props.rank,
                            avatarUrl = image ?: ""
                        )
                        TextTellMe(
                            text = user.firstName.orEmpty() + " " + user.lastName.orEmpty(),
                            modifier = Modifier.width(if (isExpand) 123.dp else 100.dp),
                            color = TellMeTheme.colors.textTitle,
                            textAlign = TextAlign.Center,
                            style = TellMeTheme.typography.label2,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                )
            }
        }
    }
}

/**
 * Every parameter has a default, so the annotated preview can render it with no arguments.
 */
@Composable
@AllPreview
fun ProfileLeagueIcon(
    modifier: Modifier = Modifier,
    bgBorderColor: Color = TellMeTheme.colors.strokeGray,
    borderShadowColor: Color = TellMeTheme.colors.textSubtitle2,
    containerColor: Color = TellMeTheme.colors.strokeGray,
    hasCrown: Boolean = false,
    rank: String = "1",
    avatarUrl: String? = null
) {
    var imageSize by remember { mutableStateOf(if (avatarUrl.isNullOrEmpty()) 48.dp else 75.dp) }

    // The outer 95.dp square leaves room around the 75.dp avatar for the crown and badge, and the
    // caller's modifier is applied after the fixed size and background.
    Box(
        modifier = Modifier
            .size(95.dp)
            .background(Color.Transparent)
            .then(modifier),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The crown is shifted up and left past the avatar's top edge and given zIndex 1, so it
        // draws over the avatar box declared after it.
        if (hasCrown) {
            Image(
                painter = painterResource(R.drawable.img_crown),
                contentDescription = "",
                modifier = Modifier
                    .size(42.dp)
                    .offset(x = -25.dp, y = -55.dp)
                    .zIndex(1f),
                contentScale = ContentScale.Fit,
            )
        }

        // A 9.dp circular border in bgBorderColor forms the ring, with containerColor filling the
        // circle behind the photo.
        Box(
            modifier = Modifier
                .size(75.dp)
                .border(
                    9.dp,
                    color = bgBorderColor, CircleShape
                )
                .background(
                    color = containerColor, CircleShape
                ),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false
        ) {
            // Coil loads avatarUrl and shows img_person both while loading and when the request
            // fails. allowHardware(false) requests a software bitmap, and the result is cropped by
            // FillHeight and clipped to a circle.
            AsyncImage(
                model = ImageRequest.Builder(context = LocalContext.current)
                    .data(avatarUrl)
                    .allowHardware(false)
                    .placeholder(R.drawable.img_person)
                    .error(R.drawable.img_person)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .aspectRatio(1.3f)
            )
        }

        // The badge reuses bgBorderColor as its fill so it matches the ring. Its 10.dp downward
        // offset lets it hang over the bottom edge of the avatar.
        CircleBoxWithShadow(
            fillColor = bgBorderColor,
            shadowColor = borderShadowColor,
            text = rank,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(y = 10.dp)
        )
    }
}


/**
 * Draws a 28.dp numbered disc with a slightly smaller shadow disc behind it.
 */
@Composable
fun CircleBoxWithShadow(
    modifier: Modifier = Modifier,
    fillColor: Color = TellMeTheme.colors.bgPrimary,
    shadowColor: Color = TellMeTheme.colors.strokeOnPrimary,
    text: String = "1"
) {
    var size by remember { mutableStateOf(IntSize.Zero) }
    var textOffset by remember { mutableStateOf(0.dp) }

    // Children draw in declaration order, so the Spacer sits beneath the filled disc. Its 3.dp
    // downward offset puts its bottom edge at 30.dp against the disc's 28.dp, leaving about 2.dp
    // of shadowColor visible below.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
        content = {
            Spacer(
                modifier = Modifier
                    .width(26.dp)
                    .height(27.dp)
                    .offset(0.5.dp, 3.dp)
                    .onGloballyPositioned {
                        size = it.size
                    }
                    .clip(CircleShape)
                    .background(shadowColor, CircleShape)
            )
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(fillColor, CircleShape)
                    .size((28).dp)
                    .offset(y = textOffset),
                contentAlignment = Alignment.Center
            ) {
                // The rank text is white and centred in the disc.
                TextTellMe(
                    text = text,
                    color = TellMeTheme.colors.textStaticWhite,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.label2
                )
            }
        }
    )
}

/**
 * Exchanges two elements in place, so [a, b, c].swap(0, 1) gives [b, a, c] and equal indices leave
 * the list unchanged. An index outside the list throws IndexOutOfBoundsException on the first read
 * or write that uses it, before any element is replaced.
 */
fun <T> MutableList<T>.swap(index1: Int, index2: Int) {
    val temp = this[index1]
    this[index1] = this[index2]
    this[index2] = temp
}
