/*
 * Shows an earned achievement badge with its date and description, a timed row of claimed rewards,
 * a claim button and a share action. YouGotBadgesScreen lays out the header, the shared `content`
 * composable, the claim button and a toast, and sends every user action to the `event` callback.
 * Sharing goes through one ScreenCaptureState. The header's share button asks it to capture, and
 * CaptureScreen reads the result, resets it and opens a share chooser. The same `content` lambda
 * is also handed to ScreenCapture. RewardsDisplay turns Rewards into a fixed list of four items
 * and reveals those with a positive count one after another.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge

import android.content.Intent
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BadgeWidget
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.CustomIcon
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.FadingCircle
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.component.timer.TimerWidget
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.helper.time.getMonthAndDayAndYear
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.Rewards
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEffect
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEvent
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationState
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.ObserveToEffects
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.component.typeAchievement
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenCaptureOptions
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenCaptureState
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenShotResult
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenCapture
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.createIntent
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.rememberScreenCaptureState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

@Composable
fun YouGotBadgesScreen(
    uiState: GamificationState,
    event: (GamificationEvent) -> Unit,
    navController: NavController,
    effect: Flow<GamificationEffect>,
) {
    // System back sends the same OnBackClick event as the close button; remember(event) keeps one
    // lambda instance until the event callback itself changes.
    BackHandler(onBack = remember(event) { { event(GamificationEvent.OnBackClick) } })
    // One-off effects come as a Flow separate from uiState and are handed, together with
    // navController, to ObserveToEffects.
    ObserveToEffects(effect, navController)
    // This single state object links the share button, which requests a capture, to CaptureScreen,
    // which reads and consumes the result, so both must receive the same instance.
    val screenCaptureState = rememberScreenCaptureState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws children in declaration order, so the pattern goes first to sit beneath the
        // header, content, button and toast.
        BackgroundPatterns()
        Header(
            modifier = Modifier.align(
                alignment = Alignment.TopCenter
            ),
            onBack = remember(event) { { event(GamificationEvent.OnBackClick) } },
            onShare = remember(screenCaptureState) { { screenCaptureState.capture(ScreenCaptureOptions()) } }

        )



        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = TellMeTheme.spacing.space16)
                .padding(top = TellMeTheme.spacing.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content(uiState, event)

        }
        // The claim button is shown for every status except DISABLE and animates in and out when
        // the status crosses that boundary.
        AnimatedVisibility(
            visible = uiState.actionButtonState.buttonStatus != ButtonStatus.DISABLE,
            modifier = Modifier
                .align(Alignment.BottomCenter),
        ) {
            ButtonTellMe(
                onClick = remember(event) { { event(GamificationEvent.OnClaimRewardClick) } },
                state = uiState.actionButtonState,
                modifier = Modifier
                    .padding(TellMeTheme.spacing.space16)
                    .padding(bottom = TellMeTheme.spacing.space56)
            )
        }
        // Reading imageState here during composition means a finished capture is picked up on the
        // next recomposition of this screen.
        CaptureScreen(uiState, event, screenCaptureState)
        // Declared last so the toast is drawn over everything else in the Box; the two top
        // paddings add up to space40 plus space16.
        ToastTellMe(
            visible = uiState.isToastVisible,
            toastState = uiState.toastState,
            modifier = Modifier
                .padding(top = TellMeTheme.spacing.space40)
                .padding(top = TellMeTheme.spacing.space16)
        )

    }
}

@Composable
private fun CaptureScreen(

    uiState: GamificationState,
    event: (GamificationEvent) -> Unit,
    screenCaptureState: ScreenCaptureState
) {
    val context = LocalContext.current

    // Both Success and Error reset the state to Initial before acting, so the same result is not
    // handled again when this function recomposes; Initial and any other state fall to the empty
    // branch.
    when (val imageState = screenCaptureState.imageState) {
        is ScreenShotResult.Success -> {
            screenCaptureState.updateImageState(ScreenShotResult.Initial)
            // A Success with a null bitmap is still reset, but no share sheet opens.
            imageState.bitmap?.let {
                // The share intent built by createIntent is wrapped in a system chooser whose
                // title comes from a string resource.
                context.startActivity(
                    Intent.createChooser(
                        createIntent(it, context), stringResource(R.string.share_image_with_others)
                    )
                )
            }
        }


        is ScreenShotResult.Error -> {
            screenCaptureState.updateImageState(ScreenShotResult.Initial)
            Log.e("ScreenCapture", "Error capturing screenshot: $imageState")
        }

        else -> {}
    }
    // The capture receives only the badge content wrapped in TellMeTheme, so header, claim button
    // and toast are not part of the shared image, while theme colors still resolve.
    ScreenCapture(screenCaptureState) {
        TellMeTheme {
            content(
                state = uiState,
                event = event
            )
        }
    }
}

@Composable
private fun Header(
    modifier: Modifier,
    onBack: () -> Unit,
    onShare: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = TellMeTheme.spacing.space16)
            .padding(top = TellMeTheme.spacing.space40),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top

    ) {
        Close(
            onClick = onBack
        )
        ShareButton(onShare)
    }
}


/**
 * `enabled` is checked in two places: the outer Box click forwards only when enabled, and the
 * Icon's own clickable is disabled otherwise. The caller's modifier is applied to the Icon, not to
 * the outer Box.
 */
@Composable
fun Close(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_close,
    backgroundColor: Color = TellMeTheme.colors.bgContainer,
    iconColor: Color = TellMeTheme.colors.bgIconSelected,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .clickable {
                if (enabled) onClick()
            }

    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = modifier
                .size(40.dp)
                .background(backgroundColor, CircleShape)
                .clip(CircleShape)
                .clickable(enabled = enabled, onClick = onClick)
                .padding(8.dp),
            tint = iconColor

        )
    }


}


@Composable
private fun ShareButton(onShare: () -> Unit) {
    // A 40dp circle with 8dp padding on every side leaves a 24dp area for the share icon; the clip
    // comes before clickable so the touch ripple stays round.
    CustomIcon(
        Modifier
            .size(40.dp)
            .background(TellMeTheme.colors.bgContainer, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onShare)
            .padding(8.dp),
        R.drawable.ic_share, TellMeTheme.colors.bgIconSelected
    )
}


/**
 * Renders the badge image, an optional date chip, the description and a reward row limited by a
 * timer. It runs both on screen and inside the capture, so any change here alters the shared image
 * too.
 */
@Composable
fun content(
    state: GamificationState,
    event: (GamificationEvent) -> Unit
) {
    // A missing achievementId becomes 0 before the image lookup, so typeAchievement always gets an
    // Int.
    val id = state.achievementId ?: 0
    val imageRes = typeAchievement(id, true)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = TellMeTheme.spacing.space32),
        contentAlignment = Alignment.Center

    ) {
        // A 1000dp translucent yellow circle shifted 10dp left and 40dp up, drawn before the
        // column so it glows behind the badge.
        FadingCircle(
            color = TellMeTheme.colors.textYellow.copy(alpha = 0.3f),
            x = (-10).dp,
            y = (-40).dp,
            modifier = Modifier
                .size(1000.dp)
                .align(Alignment.Center)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CustomImage(
                modifier = Modifier.size(209.dp),
                resId = imageRes,
                contentScale = ContentScale.Fit
            )
            // With an empty date string no chip is drawn; a space20 spacer stands in its place so
            // the description still sits below the image with a gap.
            if (state.achievementDate.isNotEmpty()) {
                BadgeWidget(
                    text = getMonthAndDayAndYear(state.achievementDate),
                    backgroundColor = TellMeTheme.colors.textYellow.copy(0.1f),
                    textColor = TellMeTheme.colors.textYellow,
                    leadingIconRes = null,
                    trailingIconRes = null,
                    onClick = {},
                    modifier = Modifier
                        .padding(TellMeTheme.spacing.space8)
                )
            } else {
                Spacer(modifier = Modifier.height(TellMeTheme.spacing.space20))
            }
            TextTellMe(
                text = state.achievementDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TellMeTheme.spacing.space40,
                        vertical = TellMeTheme.spacing.space4
                    ),
                color = TellMeTheme.colors.textOnPrimary,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header3
            )
        }

        // When the timer finishes, an event is sent that hides the rewards. The widget is shown
        // only while isRewardVisible is true.
        TimerWidget(
            minute = 20,
            visible = state.isRewardVisible,
            onTimerFinished = remember(event) {
                { event(GamificationEvent.OnChangeAnimateVisibleRewards(false)) }
            }
        ) {
            // `it` is the value TimerWidget passes to its content; the rewards column shows only
            // while that value is positive and isRewardVisible is still true.
            if (it > 0 && state.isRewardVisible) {
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = TellMeTheme.spacing.space32),
                    verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Card(
                        modifier= Modifier.wrapContentSize()
                            .align(Alignment.CenterHorizontally),
                        colors= CardDefaults.cardColors(containerColor = Color.Transparent)) {
                        // The claimed rewards, when the state has them.
                        state.rewards?.let { RewardsDisplay(it) }
                    }

                }
            }
        }

    }

}

/**
 * Shows one reward icon with its count. animateIntAsState starts at the first target value, so the
 * number does not count up on first display; later count changes roll over 500ms.
 */
@Composable
fun RewardItem(
    @DrawableRes iconRes: Int,
    count: Int
) {
    // Animated count for smooth updates
    val animatedCount by animateIntAsState(
        targetValue = count,
        animationSpec = tween(durationMillis = 500)
    )

    Column(
        modifier = Modifier
            .padding(TellMeTheme.spacing.space12),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CustomImage(
            modifier = Modifier
                .size(50.dp, 51.dp),
            resId = iconRes
        )
        TextTellMe(
            text = animatedCount.toString(),
            color = TellMeTheme.colors.textStaticWhite,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.header4
        )
    }
}

/**
 * Always yields exactly four items in a fixed order: coin, xp, diamond, heart. Counts are copied
 * as they are, zero included, and each item gets `false` as its third argument. Filtering happens
 * later in RewardsDisplay.
 */
internal fun Rewards.toRewardItemDataList(): List<RewardItemData> {
    return listOf(
        RewardItemData(
            R.drawable.ic_coin_art,
            coin,
            false
        ),
        RewardItemData(
            R.drawable.img_medal,
            xp,
            false
        ),
        RewardItemData(
            R.drawable.ic_diamond,
            diamond,
            false
        ),
        RewardItemData(
            R.drawable.ic_heart,
            heart,
            false
        )
    )
}

@Composable
fun RewardsDisplay(rewards: Rewards) {
    // Convert rewards to data list
    val rewardItems = rewards.toRewardItemDataList()
    Log.e("rewardItems", "rewardItems : $rewardItems")
    // Animation states for each item
    val visibleStates = remember { mutableStateListOf<Boolean>().apply {
        repeat(rewardItems.size) { add(false) }
    }}

    // Trigger animations with delay when component is born
    LaunchedEffect(Unit) {
        rewardItems.forEachIndexed { index, _ ->
            delay((index + 1) * 150L) // Stagger animations
            // This bound check keeps a write from going past the flag list if the item count ever
            // exceeds the flags created at first composition.
            if (index < visibleStates.size) {
                visibleStates[index] = true
            }
        }
    }

    Row(
        modifier = Modifier
            .zIndex(1f),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // Items with a null or non-positive count are skipped, but the index still counts them, so
        // flags stay aligned with items. For example, with xp 0 the coin appears at 150ms and the
        // diamond at 900ms, leaving xp's slot unused.
        rewardItems.forEachIndexed { index, rewardItem ->
            // Only show items with a positive count
            if (rewardItem.count != null && rewardItem.count > 0) {
                // Enter slides the item in from the left by its own full width (`-it`) while
                // fading in, both over 500ms; exit only fades out.
                AnimatedVisibility(
                    visible = visibleStates[index],
                    enter = slideInHorizontally(
                        animationSpec = tween(durationMillis = 500)
                    ) { -it } + fadeIn(
                        animationSpec = tween(durationMillis = 500)
                    ),
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 500)
                    )
                ) {
                    RewardItem(
                        iconRes = rewardItem.iconResId,
                        count = rewardItem.count
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun YouGotBadgesScreenPreview() {
}
