/*
 * Shows a full-screen gamification modal. A remembered status picks the page and moves from START
 * through TWO to Three. After Three, the last button sends GamificationModalEvent.OnBackClick to
 * onEvent. START shows the first streak entry's day count, then the quest progress list; it shows
 * that list directly when no streak exists. TWO shows one reward per tap, picked by a remembered
 * index, and Three shows every reward summed by aggregateRewards. Pages read uiState plus three
 * local state holders, and ObserveToEffects collects effects from the flow once. StreakScreen
 * draws the same streak page from values its caller supplies.
 */
package com.quatarel.tellme.core.presentation.ui.common

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.core.domain.model.streak.StreakInfo
import com.quatarel.tellme.core.domain.model.streak.generateStreakInfoList
import com.quatarel.tellme.core.presentation.ui.common.contract.GamificationModalEffect
import com.quatarel.tellme.core.presentation.ui.common.contract.GamificationModalEvent
import com.quatarel.tellme.core.presentation.ui.common.contract.GamificationModalState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BadgeWidget
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.FadingCircle
import com.quatarel.tellme.core.presentation.ui.component.GhostButton
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.patterns.AnimatedVariableWidthRayPattern
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.LightPreview
import com.quatarel.tellme.core.presentation.util.extension.semiBorderBottomWithCorner
import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsClaim.Rewards
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.RewardsDisplay
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.imageRightDelete
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.returnNumberForProgress
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.returnTypeGoals
import com.quatarel.tellme.featureHome.presentation.home.Streak
import kotlinx.coroutines.flow.Flow
import unnamed.CenteredStyledText

/**
 * Draws the streak page on its own, using a count and list supplied by the caller instead of
 * values taken from uiState. The defaults let the preview annotation render it without arguments.
 * onContinue is its only outward signal, and only the bottom button fires it.
 */
@LightPreview
@Composable
fun StreakScreen(
    count: Int = 1,
    streakList: List<StreakInfo> = emptyList(),
    onContinue: () -> Unit = {},
) {
    // The background comes before the status-bar and navigation-bar padding, so its colour also
    // fills the area behind the system bars while the content is inset from them.
    Box(
        Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(
                horizontal = TellMeTheme.spacing.space16
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The large bottom padding keeps the scrolled content above the continue button. That
        // button is overlaid in the same Box and aligned to its bottom, not placed inside this
        // Column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = TellMeTheme.spacing.space56,
                    bottom = TellMeTheme.spacing.space96,
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CustomImage(
                modifier = Modifier.size(108.dp, 155.dp),
                resId = R.drawable.ic_gami_logo_reverse,
                contentScale = ContentScale.Fit
            )
            // The count fills the single format argument of streak_modal_description; for example,
            // count 3 is passed as that argument.
            TextTellMe(
                text = stringResource(R.string.streak_modal_description, count),
                style = TellMeTheme.typography.label2,
                color = TellMeTheme.colors.textTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TellMeTheme.spacing.space40,
                        vertical = TellMeTheme.spacing.space4
                    ),
                textAlign = TextAlign.Center

            )

            Spacer(Modifier.height(TellMeTheme.spacing.space40))

            // With showViewAll false and a no-op click handler, the streak widget offers no way to
            // open the full streak list from this page.
            Streak(
                streakCount = count,
                streakInfoList = streakList,
                onShowAllStreakClick = {},
                showViewAll = false,
                modifier = Modifier
                    .padding(vertical = TellMeTheme.spacing.space20)
            )

        }
        // Declared after the Column, so the Box draws it on top of the scrollable content at its
        // bottom edge.
        ButtonTellMe(
            onClick = {
                onContinue()
            },
            state = ButtonState(stringResource(R.string.btn_continue), buttonStatus = ButtonStatus.ENABLE),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = TellMeTheme.spacing.space16
                )
                .align(Alignment.BottomCenter),
            strokeColor = TellMeTheme.colors.bgError,
            backgroundColor = TellMeTheme.colors.strokeButtonOrange,

            )
    }
}

/**
 * The page choice is local remembered state, not part of uiState, so a recomposition with new data
 * never changes the page by itself. The page starts again at START whenever this composable leaves
 * and re-enters composition, because remember does not keep values across that or across activity
 * recreation.
 */
@Composable
fun GamificationModalScreen(
    uiState: GamificationModalState,
    onEvent: (GamificationModalEvent) -> Unit,
    navController: NavController,
    effect: Flow<GamificationModalEffect>,
) {

    // Holds the current page. Only button handlers and the composition-time check in the START
    // branch change it, and each of those writes moves it to TWO or Three, never back to START.
    var status by remember { mutableStateOf(GamificationModal.START) }

    // Only the streak page's button sets this to true, and only when progress items exist. The
    // START branch reads it to decide whether the quest progress page is drawn over the streak
    // page.
    val showBorder = remember { mutableStateOf(false) }

    // Position of the reward shown on the TWO page. The bottom button advances it, and it is also
    // the key that replays the continue sound for each new reward.
    var rewardIndex by remember { mutableIntStateOf(0) }

    // Used only as the bound for stepping through rewards: its last index decides when the TWO
    // page hands over to Three. The reward actually shown is read from uiState.rewards, a separate
    // list.
    val rewardList = uiState.gamificationDataReward ?: emptyList()

    val rewards = uiState.rewards

    // getOrNull returns null when rewards is null and when the index is past its end. In both
    // cases the pages that read reward draw nothing for it instead of throwing.
    val reward = rewards?.getOrNull(rewardIndex)

    val context = LocalContext.current

    // Starts effect collection for as long as this composable stays composed; ObserveToEffects
    // starts it only once, not on each recomposition.
    ObserveToEffects(effect = effect, navController = navController)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),

        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so every later child of this Box is layered above the pattern.
        BackgroundPatterns()


        when (status) {
            GamificationModal.START -> {
                if (uiState.streak?.isNotEmpty() == true) {
                    // Only the first streak entry is read. The isNotEmpty guard above makes the
                    // index 0 access valid, and that entry's current progress is the day count
                    // used by the text and by the streak widget.
                    val completedDays = uiState.streak[0].progress.current

                    // This streak page is drawn whenever at least one streak entry exists. Its
                    // extra bottom padding raises the bottom-aligned button by that amount above
                    // the lower edge.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(TellMeTheme.colors.bgBackground)
                            .padding(
                                horizontal = TellMeTheme.spacing.space16,
                                vertical = TellMeTheme.spacing.space16
                            )
                            .padding(bottom = TellMeTheme.spacing.space48),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The pattern is drawn again because this Box fills the screen with an
                        // opaque background, which covers the pattern drawn by the outer Box.
                        BackgroundPatterns()

                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    top = TellMeTheme.spacing.space56,
                                )
                                .verticalScroll(rememberScrollState()),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CustomImage(
                                modifier = Modifier.size(60.dp, 100.dp),
                                resId = R.drawable.ic_gami_logo_reverse,
                                contentScale = ContentScale.Fit
                            )
                            // Uses the same format string as StreakScreen, here filled with
                            // completedDays.
                            TextTellMe(
                                text = stringResource(
                                    R.string.streak_modal_description,
                                    completedDays
                                ),
                                style = TellMeTheme.typography.label2,
                                color = TellMeTheme.colors.textTitle,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = TellMeTheme.spacing.space40,
                                        vertical = TellMeTheme.spacing.space4
                                    ),
                                textAlign = TextAlign.Center

                            )

                            Spacer(Modifier.height(TellMeTheme.spacing.space40))
                            // Builds the streak entries from the completed-day count alone, so the
                            // widget's list and its count come from the same value.
                            val streakList = generateStreakInfoList(completedDays)

                            Streak(
                                streakCount = completedDays,
                                streakInfoList = streakList,
                                onShowAllStreakClick = {},
                                showViewAll = false,
                                modifier = Modifier
                                    .padding(vertical = TellMeTheme.spacing.space20)
                            )

                        }
                        // When progress items exist, this button moves to the quest progress view.
                        // Otherwise it moves to the reward steps when rewards are present, or
                        // leaves the modal.
                        ButtonTellMe(
                            onClick = {
                                if (uiState.gamificationDataProgress?.isNotEmpty() == true) {
                                    // Only records the press. Status stays START, and the quest
                                    // progress page appears on the next recomposition through the
                                    // condition below.
                                    showBorder.value = true
                                } else if (uiState.rewards != null && uiState.gamificationDataReward?.isNotEmpty() == true) {
                                    status = GamificationModal.TWO
                                } else {
                                    onEvent(GamificationModalEvent.OnBackClick)
                                }
                            },
                            state = ButtonState(stringResource(R.string.btn_continue), buttonStatus = ButtonStatus.ENABLE),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    bottom = TellMeTheme.spacing.space16
                                )
                                .align(Alignment.BottomCenter),
                            strokeColor = TellMeTheme.colors.bgError,
                            backgroundColor = TellMeTheme.colors.strokeButtonOrange,
                        )
                    }
                }
                // The quest progress branch below is reached when there is no streak, or when the
                // streak button has set showBorder and progress items exist. Otherwise, once the
                // streak button has set showBorder, status moves to TWO only if both rewards and
                // gamificationDataReward are present. The write happens during composition and
                // takes effect on the next recomposition.
                if (uiState.streak?.isNotEmpty() == true && (showBorder.value == false || uiState.gamificationDataProgress.isNullOrEmpty())) {
                    // When showBorder is false this test fails, and only the streak page drawn
                    // above stays visible. This branch draws nothing whether or not the test
                    // passes.
                    if (showBorder.value && uiState.rewards != null && uiState.gamificationDataReward?.isNotEmpty() == true) {
                        status = GamificationModal.TWO
                    }
                } else {
                    // When a streak exists, the streak page above is still composed. This Box
                    // comes later in the same parent, and its opaque full-size background covers
                    // that page.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(TellMeTheme.colors.bgBackground)
                            .padding(
                                horizontal = TellMeTheme.spacing.space16,
                                vertical = TellMeTheme.spacing.space16
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    top = TellMeTheme.spacing.space48,
                                    bottom = TellMeTheme.spacing.space32
                                ),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CustomImage(
                                modifier = Modifier.size(75.dp, 120.dp),
                                resId = R.drawable.ic_gami_logo_reverse,
                                contentScale = ContentScale.Fit
                            )
                            TextTellMe(
                                text = stringResource(R.string.quest_progress),
                                style = TellMeTheme.typography.header3,
                                color = TellMeTheme.colors.textTitle,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = TellMeTheme.spacing.space40,
                                        vertical = TellMeTheme.spacing.space4
                                    ),
                                textAlign = TextAlign.Center

                            )

                            Spacer(Modifier.height(TellMeTheme.spacing.space40))

                            // The outer Column does not scroll, which gives this lazy list the
                            // bounded height it needs. The weight assigns the list whatever height
                            // is left after the logo, title and spacer, so the list scrolls on its
                            // own while the heading stays fixed.
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = TellMeTheme.spacing.space40)
                                    .weight(1f),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // A null progress list becomes an empty one, and the page then
                                // shows only the heading and the button.
                                items(uiState.gamificationDataProgress ?: emptyList()) { item ->
                                    val typeGoals = returnTypeGoals(
                                        item.coin,
                                        item.xp,
                                        item.heart,
                                        item.diamond
                                    )
                                    // The goal type, worked out from the item's four amounts,
                                    // selects the image shown at the right of each row.
                                    val rightImage = imageRightDelete(typeGoals)

                                    // The gradient repeats one colour three times, which produces
                                    // a solid border through a parameter that takes a brush.
                                    MoodReminderItem(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = TellMeTheme.spacing.space16,
                                                vertical = TellMeTheme.spacing.space8
                                            )
                                            .fillMaxWidth(),
                                        borderBrush = Brush.horizontalGradient(
                                            colors = listOf(
                                                TellMeTheme.colors.strokeOnPrimary,
                                                TellMeTheme.colors.strokeOnPrimary,
                                                TellMeTheme.colors.strokeOnPrimary
                                            )
                                        ),
                                        backgroundColor = TellMeTheme.colors.bgContainer4,
                                        text = item.title,
                                        image = rightImage,
                                    )


                                }
                            }

                        }
                        // Unlike the streak page's button, this one has no progress case. It moves
                        // to the reward steps when both rewards and gamificationDataReward are
                        // present, and otherwise sends OnBackClick.
                        ButtonTellMe(
                            onClick = {
                                if (uiState.rewards != null && uiState.gamificationDataReward?.isNotEmpty() == true) {
                                    status = GamificationModal.TWO
                                } else {
                                    onEvent(GamificationModalEvent.OnBackClick)
                                }
                            },
                            state = ButtonState(stringResource(R.string.btn_continue), buttonStatus = ButtonStatus.ENABLE),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    bottom = TellMeTheme.spacing.space12
                                )
                                .align(Alignment.BottomCenter),
                        )
                    }
                }
            }

            // Both reward pages share this backdrop. Only the Column content below differs between
            // them, and the GhostButton decides which page follows.
            GamificationModal.TWO, GamificationModal.Three -> {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    TellMeTheme.colors.strokeOnPrimary,
                                    TellMeTheme.colors.bgPrimary,
                                    TellMeTheme.colors.strokeOnPrimary
                                ),
                            )
                        )
                        .padding(
                            horizontal = TellMeTheme.spacing.space16,
                            vertical = TellMeTheme.spacing.space16
                        )
                        .padding(bottom = TellMeTheme.spacing.space48),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The glow, figure and ray pattern are drawn in that order, so the rays appear
                    // over the figure and the glow sits beneath both.
                    FadingCircle(
                        color = TellMeTheme.colors.glowYellow,
                        x = (-10).dp,
                        y = 220.dp,
                        modifier = Modifier.size(421.dp)
                    )

                    // size comes before offset, so the image keeps its 183 by 218 dp box. It is
                    // then shifted 80 dp right and 300 dp down from the Box's top-start corner.
                    CustomImage(
                        modifier = Modifier.size(183.dp, 218.dp).offset(x = 80.dp, y = 300.dp),
                        resId = R.drawable.ic_old_man,
                        contentScale = ContentScale.Fit
                    )

                    AnimatedVariableWidthRayPattern(animated = true)
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                top = TellMeTheme.spacing.space64,
                                bottom = TellMeTheme.spacing.space96
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally

                    ) {

                        // TWO shows the single reward at rewardIndex, and the else branch is the
                        // Three summary.
                        if (status == GamificationModal.TWO) {

                            reward?.let {

                                // Keyed on rewardIndex, so the continue sound plays once on
                                // entering TWO and again each time the index advances, not on
                                // every recomposition. A null playSoundHelper skips the sound.
                                LaunchedEffect(rewardIndex) {
                                    uiState.playSoundHelper?.playSoundEffectIfEnabled(
                                        context,
                                        R.raw.modal_continue
                                    )
                                }
                                // Null and 0 both mean no icon. painterResource is only called
                                // with a non-zero resource id, and the image block is skipped
                                // otherwise.
                                val image = it.icon?.takeIf { it != 0 }?.let {
                                    painterResource(it)
                                }

                                image?.let { painter ->
                                    Box(
                                        Modifier,
                                        contentAlignment = AbsoluteAlignment.BottomRight
                                    ) {
                                        Image(
                                            painter,
                                            "",
                                            modifier = Modifier.size(60.dp)
                                        )
                                        // Missing amounts count as 0, so returnNumberForProgress
                                        // always receives four integers.
                                        val coin = it.coin ?: 0
                                        val xp = it.xp ?: 0
                                        val heart = it.heart ?: 0
                                        val diamond = it.diamond ?: 0

                                        returnNumberForProgress(coin, xp, heart, diamond).let {
                                            // Only a positive result gets a label. For example, 3
                                            // is drawn as "3x" in the icon's bottom-right corner,
                                            // while 0 or less leaves the icon bare.
                                            if (it > 0) {
                                                CenteredStyledText(
                                                    modifier = Modifier.padding(end = 8.dp, bottom = 8.dp),
                                                    text = "${it}x",
                                                    baseColor = TellMeTheme.colors.textStaticWhite,
                                                    fillColor = TellMeTheme.colors.strokeOnPrimary,
                                                    strokeWidth = 6f,
                                                )
                                            }

                                        }

                                    }
                                }

                                // A missing title shows as an empty badge rather than hiding the
                                // badge, and its click handler does nothing.
                                BadgeWidget(
                                    it.title ?: "",
                                    backgroundColor = (TellMeTheme.colors.bgPrimary).copy(0.4f),
                                    textColor = (TellMeTheme.colors.textStaticWhite),
                                    modifier = Modifier.padding(
                                        TellMeTheme.spacing.space12,
                                    ),
                                    onClick = {}
                                )

                            }

                        } else {

                            // Keyed on Unit, so the rewards sound plays once when the summary
                            // first composes, however often it recomposes afterwards.
                            LaunchedEffect(Unit) {
                                uiState.playSoundHelper?.playSoundEffectIfEnabled(
                                    context,
                                    R.raw.get_rewards
                                )
                            }


                            Column(
                                modifier = Modifier.padding(TellMeTheme.spacing.space16),
                                verticalArrangement = Arrangement.spacedBy(
                                    TellMeTheme.spacing.space8
                                ),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                TextTellMe(
                                    text = stringResource(R.string.you_got),
                                    style = TellMeTheme.typography.header4,
                                    color = TellMeTheme.colors.textStaticWhite,
                                    textAlign = TextAlign.Center,
                                )
                                // Remembered inside the summary branch, so it starts false each
                                // time this branch enters composition and is switched on later by
                                // showBorderAfterDelay. The card's bottom border is drawn only
                                // while it is true.
                                val showCardBorder = remember { mutableStateOf(false) }

                                Card(
                                    colors = CardDefaults.cardColors(
                                        containerColor = Color.Transparent
                                    ),
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .background(
                                            brush = Brush.verticalGradient(
                                                colors = listOf(
                                                    TellMeTheme.colors.transparent,
                                                    TellMeTheme.colors.transparent,
                                                    TellMeTheme.colors.bgPrimary.copy(0.8f),
                                                    TellMeTheme.colors.bgPrimary.copy(0.6f),
                                                )
                                            ),
                                            shape = TellMeTheme.shapes.r16
                                        )
                                        .then(
                                            if (showCardBorder.value) {
                                                Modifier.semiBorderBottomWithCorner(
                                                    strokeWidth = 1.dp,
                                                    color = TellMeTheme.colors.textStaticWhite.copy(
                                                        0.6f
                                                    ),
                                                    cornerRadiusDp = 16.dp
                                                )
                                            } else {
                                                Modifier
                                            }
                                        )
                                        .align(Alignment.CenterHorizontally)
                                ) {
                                    // reward can be non-null only when rewards is non-null, so the
                                    // rewards!! below is reached only with a list present. When
                                    // reward is null, the card is composed with no content.
                                    if (status == GamificationModal.Three && reward != null) {

                                        // Plays once when this block first composes, in addition
                                        // to the rewards sound started above.
                                        LaunchedEffect(Unit) {
                                            playModalContinueSound(uiState, context)
                                        }

                                        val rewards = uiState.rewards
                                        // Keyed on the rewards list, so the delayed border reveal
                                        // restarts only if uiState brings a list that is not equal
                                        // to the current one.
                                        LaunchedEffect(rewards) {
                                            showBorderAfterDelay(showCardBorder)
                                        }
                                        // The summary shows one merged Rewards built from every
                                        // entry, not the entry at rewardIndex.
                                        RewardsDisplay(aggregateRewards(rewards!!))
                                    }

                                }
                            }


                        }
                    }

                    // Worked example with three entries in gamificationDataReward: taps move
                    // rewardIndex from 0 to 1 to 2, the next tap switches to Three, and the tap
                    // after that sends OnBackClick. An empty or null list has lastIndex -1, so the
                    // first tap on TWO goes straight to Three.
                    GhostButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = TellMeTheme.spacing.space16)
                            .align(Alignment.BottomCenter),
                        onClick = {
                            // Step through each reward before showing the summary
                            if (status == GamificationModal.Three) {
                                onEvent(GamificationModalEvent.OnBackClick)
                            } else {
                                if (rewardIndex < rewardList.lastIndex) {
                                    rewardIndex++
                                } else {
                                    status = GamificationModal.Three
                                }
                            }
                        },
                        text = stringResource(R.string.tap_to_continue),
                        textColor = TellMeTheme.colors.textStaticWhite
                    )
                }


            }

            else -> {}
        }

    }
}

/**
 * Collection runs in a LaunchedEffect keyed on Unit. It starts on first composition and is
 * cancelled when the caller leaves composition. It keeps the flow and NavController captured at
 * launch, even if later recompositions pass others. onEvent runs once before collecting, and
 * GamificationModalScreen leaves it as the default no-op.
 */
@Composable
fun ObserveToEffects(
    effect: Flow<GamificationModalEffect>,
    navController: NavController,
    onEvent: () -> Unit = {}
) {
    LaunchedEffect(Unit) {
        onEvent()
        // collect suspends for as long as the flow keeps emitting, and each effect goes to a
        // collector built around navController.
        effect.collect(GamificationModalEffectCollector(navController))
    }

}

/**
 * Merges a reward list into one Rewards. Each amount is a sum, with null amounts counted as 0.
 * Title and icon come from the last entry that has all four amounts set. Example: A with coin 5,
 * xp 2, heart 0, diamond 0 and B with coin 3, xp null, heart 1, diamond null give coin 8, xp 2,
 * heart 1, diamond 0. Title and icon come from A, because B has nulls. An empty list gives all
 * zeros, an empty title and icon 0.
 */
fun aggregateRewards(rewards: List<Rewards>): Rewards {
    var totalCoin = 0
    var totalXp = 0
    var totalDiamond = 0
    var totalHeart = 0
    var lastTitle: String? = null

    var icon: Int? = null

    for (reward in rewards) {
        totalCoin += reward.coin ?: 0
        totalXp += reward.xp ?: 0
        totalDiamond += reward.diamond ?: 0
        totalHeart += reward.heart ?: 0

        // returnTypeGoals receives the four amounts directly here, so only entries with all of
        // them present can choose the title and icon.
        if (reward.coin != null && reward.xp != null && reward.heart != null && reward.diamond != null) {
            val typeGoals =
                returnTypeGoals(
                    coin = reward.coin,
                    xp = reward.xp,
                    heart = reward.heart,
                    diamond = reward.diamond
                )
            // Each later qualifying entry overwrites the earlier one, so the last qualifying entry
            // wins.
            lastTitle = reward.title
            icon = imageRightDelete(typeGoals)

        }

    }

    // With no qualifying entry, the title falls back to an empty string and the icon to 0, the
    // same value the TWO page's icon check treats as no icon.
    return Rewards(
        coin = totalCoin,
        diamond = totalDiamond,
        heart = totalHeart,
        xp = totalXp,
        title = lastTitle ?: "",
        icon = icon ?: 0
    )
}
