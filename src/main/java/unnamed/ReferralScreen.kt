/*
 * Builds the referral screen: a collapsing header above a scrolling body with the user's referral
 * code and a copy button, a list of referral rewards and a row of share buttons. ReferralScreen
 * hands the effect flow and NavController to ObserveToEffects, then places content inside
 * CollapsibleMotionLayout, and one ScrollState is shared between the two. Every value comes from
 * uiState.userReferralData. When it is null, the code shows and shares an empty string, the reward
 * count reads 0 and no reward rows appear. Each share button builds the same invitation text,
 * copies it to the clipboard, then passes it to a share helper.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.ui.component.AnimatedImageButton
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatternsGame
import com.quatarel.tellme.core.presentation.ui.component.CustomIcon
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.shareAndCapture.shareToInstagramButton
import com.quatarel.tellme.core.presentation.ui.component.shareAndCapture.shareToSmsButton
import com.quatarel.tellme.core.presentation.ui.component.shareAndCapture.shareToTelegramButton
import com.quatarel.tellme.core.presentation.ui.component.shareAndCapture.shareToWhatsappButton
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.extension.dashedBorder
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickable
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEffect
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEvent
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationState
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.ObserveToEffects
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.CollapsibleMotionLayout
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.HeaderGamificationScreens
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.HeaderModel
import kotlinx.coroutines.flow.Flow

/**
 * Entry composable. uiState is read on each recomposition, so the header reward, the code and the
 * reward list follow state updates without keeping local copies.
 */
@Composable
fun ReferralScreen(
    uiState: GamificationState,
    event: (GamificationEvent) -> Unit,
    effect: Flow<GamificationEffect>,
    navController: NavController,
) {

    // The trailing lambda sends OnStartReferralScreen through event. When that lambda is invoked
    // is decided inside ObserveToEffects, not here.
    ObserveToEffects(effect, navController) {
        event(GamificationEvent.OnStartReferralScreen)
    }

    // A single scroll state is created here and passed both to CollapsibleMotionLayout and to the
    // body column, so both work from the same scroll position.
    val scrollState = rememberScrollState()

    // dataCondition is true only when gamificationListData is non-null, and contentLength is
    // passed as Int.MAX_VALUE.
    CollapsibleMotionLayout(
        motionSceneRawRes = R.raw.motion_scene_header_achievment,
        scrollState = scrollState,
        dataCondition = uiState.gamificationListData != null,
        contentLength = Int.MAX_VALUE
    ) {
        content(uiState, scrollState)
    }
}

/**
 * Emits the children placed by layout id: the header tagged collapsing_box and the body tagged
 * data_content. The clipboard manager and context are read from composition locals here, because
 * the click lambdas below run outside composition and cannot read them.
 */
@Composable
private fun content(
    uiState: GamificationState,
    scrollState: ScrollState,
) {
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    // The goal text is the per-referral reward, a space, then the coins label. For example,
    // referralReward 50 gives "50 " followed by the coins string, and missing referral data gives
    // 0. firstText is left empty, and isLoading is forwarded from state.
    HeaderGamificationScreens(
        modifier = Modifier.layoutId("collapsing_box"),
        HeaderModel(
            firstText = "",
            secondText = stringResource(R.string.invite_your_friends),
            imageId = R.drawable.ic_referral_women,
            bgColorHeader = TellMeTheme.colors.bgGroundBlue,
            bgBox = TellMeTheme.colors.bgRefferal,
            titleGoalText = stringResource(R.string.each_referral),
            countGoalText = "${uiState.userReferralData?.referralReward ?: 0} ${stringResource(R.string.coins)}",
            index = 3,
        ),
        isLoading = uiState.isLoading
    )

    // BackgroundPatternsGame is emitted first, so the Box stacks it beneath the scrolling column.
    Box(
        modifier = Modifier
            .layoutId("data_content")
            .background(TellMeTheme.colors.bgBackground)
        ,
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundPatternsGame()
        // verticalScroll comes before the paddings, so the padding is part of the scrolled
        // content. The space72 bottom inset is reached by scrolling past the share row.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(top = TellMeTheme.spacing.space12, bottom = TellMeTheme.spacing.space72)
                .padding(horizontal = TellMeTheme.spacing.space16),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
            horizontalAlignment = Alignment.Start
        ) {

            TextTellMe(
                text = stringResource(R.string.referral_code),
                modifier = Modifier
                    .layoutId("motion_text")
                    .zIndex(1f),
                color = TellMeTheme.colors.bgStatusColorsInfo400,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header4
            )

            // The displayed and copied code both fall back to an empty string without referral
            // data. The copy lambda reads the code from uiState again instead of using the text
            // argument.
            CodeReferralSection(
                text = uiState.userReferralData?.referralCode ?: "",
                onCopy = {
                    clipboardManager.setText(AnnotatedString(uiState.userReferralData?.referralCode ?: ""))
                }
            )

            TextTellMe(
                text = stringResource(R.string.invite_friends),
                color = TellMeTheme.colors.textOnPrimary,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header5
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = TellMeTheme.colors.bgContainer4,
                        shape = TellMeTheme.shapes.r16
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One RewardCardView is drawn per reward, and each is followed by a divider, the
                // last one included. A null list or null userReferralData leaves the rounded
                // container with no rows, and a null name shows as empty text.
                uiState.userReferralData?.rewardReferral?.forEach { reward ->
                    RewardCardView(
                        name = reward.name ?: "",
                        image = hasEarnedImage(reward.hasEarned),
                        backgroundColor = hasEarnedBGColor(reward.hasEarned),
                        textColor = hasEarnedTextColor(reward.hasEarned),
                        text = hasEarnedText(reward.hasEarned, reward.coin)
                    )
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = TellMeTheme.spacing.space16),
                        color = TellMeTheme.colors.divideColor
                    )
                }
            }

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space4))

            TextTellMe(
                text = stringResource(R.string.share_your_referral_code_via),
                color = TellMeTheme.colors.textOnPrimary,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header5
            )

            // Only the raw code is passed here. The invitation sentence around it is built per
            // button in ShareReferralSection.
            ShareReferralSection(
                message = uiState.userReferralData?.referralCode ?: "",
                clipboardManager,
                context
            )
        }
    }
}

/**
 * One reward row: the name on the left and, pushed to the right edge by SpaceBetween, a rounded
 * pill holding the status image and text in the colors chosen by the caller.
 */
@Composable
private fun RewardCardView(
    name : String,
    image: Int,
    backgroundColor: Color,
    textColor: Color,
    text: String,
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TellMeTheme.colors.bgContainer4,
                shape = TellMeTheme.shapes.r16
            )
            .padding(TellMeTheme.spacing.space8),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextTellMe(
            text = name,
            color = TellMeTheme.colors.textTitle,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.header5
        )

        Row(
            modifier = Modifier
                .background(
                    color = backgroundColor,
                    shape = TellMeTheme.shapes.r20
                )
                .padding(
                    horizontal = TellMeTheme.spacing.space4,
                    vertical = TellMeTheme.spacing.space2
                ),
            horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomImage(
                modifier = Modifier.size(32.dp),
                resId = image
            )

            // A trailing space is appended, so a coin count of 20 renders as "20 ".
            TextTellMe(
                text = "$text ",
                color = textColor,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header6
            )
        }

    }
}

/**
 * A dashed, rounded box that shows the code with a copy button. onCopy decides what gets copied;
 * this composable only triggers it.
 */
@Composable
private fun CodeReferralSection(
    text : String,
    onCopy: () -> Unit,
) {
    // The same half-transparent color is listed twice, so the vertical gradient brush paints the
    // dashed border in one flat color.
    val bgInfo = TellMeTheme.colors.bgStatusColorsInfo400.copy(alpha = 0.5f)
    val colorBorder = listOf(bgInfo, bgInfo)

    // The fill, clip and dashed border all use the r12 shape. Padding is applied last, so it
    // insets the text without shrinking the background or border.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TellMeTheme.colors.bgInfoContainer.copy(alpha = 0.5f),
                shape = TellMeTheme.shapes.r12
            )
            .clip(TellMeTheme.shapes.r12)
            .dashedBorder(
                brush = Brush.verticalGradient(colorBorder),
                shape = TellMeTheme.shapes.r12
            )
            .padding(
                horizontal = TellMeTheme.spacing.space16,
                vertical = TellMeTheme.spacing.space8,
            ),
        contentAlignment = Alignment.TopStart
    ){

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
            horizontalAlignment = Alignment.Start
        ){

            TextTellMe(
                text = stringResource(R.string.your_referral_code),
                color = TellMeTheme.colors.textOnPrimary,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.label4
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                TextTellMe(
                    text = text,
                    color = TellMeTheme.colors.bgStatusColorsInfo600,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.header5
                )
            }
        }

        // The button is added after the Column inside the Box, so it draws over the right end of
        // the code row and is centred vertically against the whole box.
        AnimatedImageButton(
            modifier = Modifier.align(Alignment.CenterEnd),
            onClick = { onCopy() },
            icon = R.drawable.ic_copy_code,
            backgroundColor = TellMeTheme.colors.transparent,
            shape = RectangleShape,
            size = 24,
        )
    }
}

/**
 * Four share buttons spread evenly across a rounded row. Each click formats
 * R.string.invite_message with the code as its argument, puts the result on the clipboard, then
 * passes the same text and the context to one share helper.
 */
@Composable
private fun ShareReferralSection(
    message: String,
    clipboardManager: ClipboardManager,
    context : Context
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TellMeTheme.colors.bgContainer4,
                shape = TellMeTheme.shapes.r20
            )
            .padding(
                horizontal = TellMeTheme.spacing.space20,
                vertical = TellMeTheme.spacing.space6
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Each click runs the same order: build the text, copy it, then share, so the clipboard
        // already holds the full invitation when the share helper runs. The next three buttons
        // repeat this with a different helper and icon.
        SharedButton(
            onClick = {
                val textToShare = getString(R.string.invite_message, message)
                clipboardManager.setText(AnnotatedString(textToShare))
                shareToTelegramButton(textToShare, context)
            },
            icon = R.drawable.telegram,
            size = 60,
        )

        SharedButton(
            onClick = {
                val textToShare = getString(R.string.invite_message, message)
                clipboardManager.setText(AnnotatedString(textToShare))
                shareToWhatsappButton(textToShare, context)
            },
            icon = R.drawable.whatsapp,
            size = 60,
        )

        SharedButton(
            onClick = {
                val textToShare = getString(R.string.invite_message, message)
                clipboardManager.setText(AnnotatedString(textToShare))
                shareToInstagramButton(textToShare, context)
            },
            icon = R.drawable.instagram,
            size = 60,
        )

        SharedButton(
            onClick = {
                val textToShare = getString(R.string.invite_message, message)
                clipboardManager.setText(AnnotatedString(textToShare))
                shareToSmsButton(textToShare, context)
            },
            icon = R.drawable.sms,
            size = 60,
        )
    }
}

/**
 * Composable only because it reads a string resource. Earned rewards show the earn label, and
 * others show their coin amount as plain digits; for example, false and 15 give "15".
 */
@Composable
private fun hasEarnedText(hasEarned: Boolean, coin: Int): String {
    return if (hasEarned) {
        stringResource(R.string.earn)
    } else {
        coin.toString()
    }
}

/**
 * Returns a drawable id rather than a painter, so it needs no composition: the success image for
 * earned rewards, the coin art otherwise.
 */
private fun hasEarnedImage(hasEarned: Boolean): Int {
    return if (hasEarned) {
        R.drawable.img_success
    } else {
        R.drawable.ic_coin_art
    }
}

/**
 * Picks the pill colors: success tones for earned rewards and warning tones otherwise, with
 * backgrounds at alpha 0.1 and text at full strength. Both theme colors are read before remember,
 * and the cached result is recomputed only when hasEarned or isBackground changes.
 */
@Composable
private fun hasEarnedColor(hasEarned: Boolean, isBackground: Boolean): Color {
    val success = TellMeTheme.colors.bgSuccess
    val warning = TellMeTheme.colors.bgStatusColorsWarningBase
    return remember(hasEarned, isBackground) {
        if (hasEarned) {
            if (isBackground) success.copy(alpha = 0.1f) else success
        } else {
            if (isBackground) warning.copy(alpha = 0.1f) else warning
        }
    }
}

/**
 * Background variant: the chosen status color at alpha 0.1, giving a faint tint behind the pill.
 */
@Composable
private fun hasEarnedBGColor(hasEarned: Boolean): Color = hasEarnedColor(hasEarned, isBackground = true)

/**
 * Text variant: the same status color at full opacity, so text and tint match in hue.
 */
@Composable
private fun hasEarnedTextColor(hasEarned: Boolean): Color = hasEarnedColor(hasEarned, isBackground = false)

/**
 * A square icon whose side is size in dp. The space8 padding sits inside that square, so the icon
 * itself is drawn smaller than size. noRippleClickable comes after the padding, so the click
 * target is the inner area rather than the whole square.
 */
@Composable
private fun SharedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Int,
    size: Int
) {
    CustomIcon(
        modifier = Modifier
            .size(size.dp)
            .background(
                color = TellMeTheme.colors.transparent
            )
            .padding(TellMeTheme.spacing.space8)
            .noRippleClickable { onClick() },
        resId = icon
    )
}

@Preview
@Composable
private fun GoalsScreenPreview() {
}
