/*
 * Shows the outcome of a finished exam: on first composition it sends OnResultExamStarted with the
 * exam history id, then renders the title, level tag, date, score and pass/fail artwork from
 * ExamState. A single pass flag is computed by comparing the user score with the exam's minimum
 * score. That flag switches the label, icon, medal, description, certificate button, ray animation
 * and illustration. The close icon, the system back gesture and the bottom continue button all
 * send OnCloseClick. The effect flow and nav controller are handed to ObserveToEffects, and the
 * loading, bottom sheet and toast overlays follow flags in the same state.
 */
package com.quatarel.tellme.featureExam.presentation.exam.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BorderButton
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.Close
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.patterns.AnimatedVariableWidthRayPattern
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.featureExam.data.util.formatNumber
import com.quatarel.tellme.featureExam.presentation.exam.ExamEffect
import com.quatarel.tellme.featureExam.presentation.exam.ExamEvent
import com.quatarel.tellme.featureExam.presentation.exam.ExamState
import com.quatarel.tellme.featureExam.presentation.exam.ObserveToEffects
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.SeasonExamType
import kotlinx.coroutines.flow.Flow

/**
 * Exam Result Section
 *
 * This function is responsible for showing exam result.
 * **/
@Composable
fun ExamResultSection(
    uiState: ExamState,
    onEvent: (ExamEvent) -> Unit,
    navController: NavController,
    effect: Flow<ExamEffect>
) {
    // Receives the effect flow together with the nav controller, so effects arriving on the flow
    // can act on navigation while this section is on screen.
    ObserveToEffects(
        effect = effect,
        navController = navController
    )

    // Keyed on Unit, this runs once when the section enters composition and not on recomposition.
    // The result is therefore requested a single time, for whatever examHistoryId the state holds
    // at that moment, and a later change of that id does not trigger a new request.
    LaunchedEffect(Unit) {
        onEvent(ExamEvent.OnResultExamStarted(uiState.examHistoryId))
    }

    // Always enabled, so the system back gesture is consumed here and routed to the same
    // OnCloseClick event as the close icon and the continue button, rather than popping the back
    // stack directly.
    BackHandler(enabled = true) {
        onEvent(ExamEvent.OnCloseClick)
    }

    // Children of this Box are stacked in order: background patterns, then the content column,
    // then the loading, bottom sheet and toast overlays, so later children draw on top. Status and
    // navigation bar padding keep everything clear of the system bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        BackgroundPatterns()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = TellMeTheme.spacing.space16),
        ) {
            val minScore = uiState.examResult?.examDetail?.exam?.minScore ?: 0
            val detailScore = uiState.examResult?.examDetail?.userScore ?: 0
            // Missing result data falls back to 0 on both sides, so while no result is loaded 0 >=
            // 0 counts as passed. For example, minScore 60 with userScore 59 gives failed, while
            // userScore 60 gives passed, because reaching the minimum itself passes.
            val isSuccess = detailScore >= minScore
            val description = if (isSuccess) {
                stringResource(R.string.exam_passed_message)
            } else {
                stringResource(R.string.exam_failed_message)
            }
            // Text for the pill shown next to the exam title, derived from the level number held
            // in state.
            val levelTag = getLevelTagByLevelNumber(uiState.level)

            // As a when expression over the season exam type, this must cover every value. All of
            // them currently map to the same medal image, so a new type has to be added to a
            // branch here and in the block below.
            val imgMedalStar = when (uiState.seasonExamType) {
                SeasonExamType.LEVEL_UP,
                SeasonExamType.SEASON_REVIEW_EXAM,
                SeasonExamType.SEASON_FIFTH_REVIEW_EXAM,
                SeasonExamType.EVENT,
                SeasonExamType.CERTIFICATE -> R.drawable.img_medal_star
            }
            val imgReviewExam = when (uiState.seasonExamType) {
                SeasonExamType.LEVEL_UP,
                SeasonExamType.SEASON_REVIEW_EXAM,
                SeasonExamType.SEASON_FIFTH_REVIEW_EXAM,
                SeasonExamType.EVENT,
                SeasonExamType.CERTIFICATE -> R.drawable.img_review_exam
            }

            // The close icon sits above the scrolling area, so it stays reachable however long the
            // content grows.
            Close(
                modifier = Modifier.padding(top = TellMeTheme.spacing.space8),
                onClick = { onEvent(ExamEvent.OnCloseClick) }
            )

            // weight(1f) gives this scrollable column all the height left after the close icon and
            // the continue button. The button therefore stays pinned at the bottom while only this
            // part scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(imgReviewExam),
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                )

                // Forces left-to-right layout and Nunito typography for the title row only, so the
                // title and level tag keep the same order and font under a right-to-left locale.
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr,
                    LocalTellMeTypo provides NunitoTypo
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // alignByBaseline overrides the row's vertical centring for this child,
                        // lining the title's baseline up with the level tag's even though the two
                        // use different text styles.
                        TextTellMe(
                            text = uiState.examResult?.examDetail?.exam?.title.orEmpty(),
                            modifier = Modifier
                                .alignByBaseline()
                                .padding(
                                    horizontal = TellMeTheme.spacing.space8,
                                    vertical = TellMeTheme.spacing.space16
                                ),
                            style = TellMeTheme.typography.header2,
                            color = TellMeTheme.colors.textTitle
                        )
                        Text(
                            text = levelTag,
                            modifier = Modifier
                                .alignByBaseline()
                                .background(
                                    color = TellMeTheme.colors.bgPrimaryOpacity12,
                                    shape = RoundedCornerShape(100.dp),
                                )
                                .padding(
                                    horizontal = TellMeTheme.spacing.space16,
                                    vertical = TellMeTheme.spacing.space8
                                ),
                            style = TellMeTheme.typography.header5,
                            color = TellMeTheme.colors.bgPrimary400
                        )
                    }
                }


                // Keeps the first ten characters of timeFrame and swaps dashes for slashes. A
                // value starting yyyy-MM-dd is shown as yyyy/MM/dd with any time part dropped, and
                // a null timeFrame shows an empty string.
                Text(
                    text = uiState.examResult?.examDetail?.timeFrame?.take(10)?.replace("-", "/")
                        .orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = TellMeTheme.spacing.space12),
                    style = TellMeTheme.typography.label1,
                    color = TellMeTheme.colors.textSubtitle2,
                    textAlign = TextAlign.Center
                )

                // The label and icon follow isSuccess. The value passes the raw, possibly null
                // userScore to formatNumber rather than the defaulted detailScore used for the
                // pass check.
                InfoBox(
                    label = if (isSuccess) stringResource(R.string.passed) else stringResource(R.string.failed),
                    value = formatNumber(uiState.examResult?.examDetail?.userScore),
                    icon = if (isSuccess) R.drawable.ic_tick_square else R.drawable.ic_circle_close,
                    isPassed = isSuccess
                )
                // TopStart alignment lets the medal overlap the card's top-left corner. The card
                // is pushed down 12dp by its vertical padding, while the medal is lifted 3dp above
                // the top of this Box.
                Box(
                    modifier = Modifier.padding(bottom = TellMeTheme.spacing.space16),
                    contentAlignment = Alignment.TopStart
                ) {
                    Card(
                        modifier = Modifier
                            .padding(vertical = TellMeTheme.spacing.space12)
                            .fillMaxWidth()
                            .border(
                                0.3.dp, TellMeTheme.colors.bgContainer,
                                TellMeTheme.shapes.r16
                            )
                            .shadow(
                                elevation = 4.dp,
                                shape = TellMeTheme.shapes.r16,
                                spotColor = TellMeTheme.colors.bgPrimaryOpacity12,
                            ),
                        colors = CardDefaults.cardColors(containerColor = TellMeTheme.colors.bgBackground),
                        shape = TellMeTheme.shapes.r16
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // On success this 48dp spacer reserves room at the start of the row,
                            // so the description text does not sit under the 54dp medal drawn over
                            // the card.
                            if (isSuccess) Spacer(Modifier.size(TellMeTheme.spacing.space48))

                            Column {

                                TextTellMe(
                                    text = description,
                                    modifier = Modifier.padding(TellMeTheme.spacing.space8),
                                    style = TellMeTheme.typography.label2,
                                    color = TellMeTheme.colors.textOnBackgroundSubtitle,
                                )

                                // The certificate button appears only when the exam is flagged as
                                // a certificate exam and the user passed; a null flag counts as
                                // false. Otherwise a 12dp spacer keeps a gap below the
                                // description.
                                if (uiState.examResult?.examDetail?.exam?.isCertificate == true && isSuccess) {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.End,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // fillMaxWidth(0.5f) inside an End-arranged row places a
                                        // half-width button against the trailing edge of the card.
                                        BorderButton(
                                            onClick = { },
                                            state = ButtonState(text = stringResource(R.string.certificate)),
                                            modifier = Modifier
                                                .fillMaxWidth(0.5f)
                                                .padding(
                                                    start = TellMeTheme.spacing.space8,
                                                    end = TellMeTheme.spacing.space8,
                                                    bottom = TellMeTheme.spacing.space8
                                                ),
                                            strokeColor = TellMeTheme.colors.bgPrimary400,
                                            textColor = TellMeTheme.colors.bgPrimary400
                                        )
                                    }
                                } else {
                                    Spacer(Modifier.size(TellMeTheme.spacing.space12))
                                }
                            }
                        }
                    }
                    // Drawn after the card inside the same Box, so the medal paints on top of the
                    // card's corner.
                    if (isSuccess) {
                        Image(
                            painter = painterResource(imgMedalStar),
                            contentDescription = null,
                            modifier = Modifier
                                .size(54.dp)
                                .align(alignment = Alignment.TopStart)
                                .offset(y = -(3).dp),
                        )
                    }
                }

                Box(
                    modifier = Modifier
                        .padding(top = TellMeTheme.spacing.space8),
                    contentAlignment = Alignment.Center
                ) {
                    // The ray pattern is drawn first and is smaller than the 160dp illustration,
                    // so it sits centred behind the figure; it only appears on success.
                    if (isSuccess) {
                        AnimatedVariableWidthRayPattern(
                            modifier = Modifier.size(130.dp),
                            color = TellMeTheme.colors.bgPrimary,
                            animated = true
                        )
                    }
                    // The illustration switches with the pass flag, one drawable for passed and
                    // another for failed.
                    CustomImage(
                        modifier = Modifier.size(160.dp),
                        resId = if (isSuccess) R.drawable.ic_referral_women else R.drawable.img_logout_oldman,
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // Placed outside the scrolling column so it always stays visible. It sends the same
            // OnCloseClick as the close icon and the back gesture.
            ButtonTellMe(
                onClick = { onEvent(ExamEvent.OnCloseClick) },
                state = ButtonState(stringResource(R.string.continue_learning)),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = TellMeTheme.spacing.space8),
                strokeColor = TellMeTheme.colors.strokeSurfaceShadeStroke
            )
        }
        // The overlays are the last children of the outer Box, so each covers the content, and
        // each is shown only while its flag in state is set.
        Loading(visible = uiState.isLoading)

        // Dismissal is reported back as BottomSheetDismiss, while visibility and contents come
        // from state, so closing the sheet depends on the state being updated in response.
        BottomSheetTellMe(
            onDismiss = { onEvent(ExamEvent.BottomSheetDismiss) },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )

        ToastTellMe(
            visible = uiState.isToastVisible,
            toastState = uiState.toastState,
            modifier = Modifier.padding(top = TellMeTheme.spacing.space40)
        )
    }
}
