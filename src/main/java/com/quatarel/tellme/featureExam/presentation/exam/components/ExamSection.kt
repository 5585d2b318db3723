/*
 * Renders the screen shown before an exam starts, and is driven entirely by the route arguments,
 * an ExamState snapshot and a stream of one-shot ExamEffect values. User actions leave only
 * through onEvent, and navigation effects are handed to ObserveToEffects together with the
 * NavController. Two pieces of remembered state live here: isPurchased follows
 * uiState.hasPurchased, and expiredTime holds the days, hours, minutes and seconds shown in the
 * countdown card. A LaunchedEffect rewrites expiredTime once per second. The bottom button either
 * starts the exam or asks to buy it, depending on isPurchased.
 */
package com.quatarel.tellme.featureExam.presentation.exam.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.divider.FadedVerticalDivider
import com.quatarel.tellme.core.presentation.ui.route.ExamRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme.colors
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme.shapes
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme.spacing
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme.typography
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.featureExam.data.util.formatNumber
import com.quatarel.tellme.featureExam.data.util.formatRemainingTime
import com.quatarel.tellme.featureExam.data.util.formatTime
import com.quatarel.tellme.featureExam.presentation.exam.ExamEffect
import com.quatarel.tellme.featureExam.presentation.exam.ExamEvent
import com.quatarel.tellme.featureExam.presentation.exam.ExamState
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.SeasonExamType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

/**
 * Takes the route arguments for the exam id, purchase flag, season ids and exam type. Every
 * subtitle, description and reward amount below is chosen from args.seasonExamType, not from
 * uiState.
 */
@Composable
fun ExamSection(
    args: ExamRoute,
    uiState: ExamState,
    onEvent: (ExamEvent) -> Unit,
    navController: NavController,
    effect: Flow<ExamEffect>,
) {
    // Called before the OnStart effect below, so effect collection comes first in composition
    // order; its collector lives as long as this section stays in composition.
    ObserveToEffects(effect, navController)

    // Keyed on Unit, so OnStart is sent once each time the section enters composition, not on
    // recomposition. The route's examId and hasPurchased flag are what the loading logic receives.
    LaunchedEffect(Unit) {
        onEvent(ExamEvent.OnStart(args.examId, args.hasPurchased))
    }

    // The remember key resets this from uiState.hasPurchased whenever that flag changes. It
    // decides the button's action, its label and whether the coin icon appears.
    var isPurchased: Boolean by remember(uiState.hasPurchased) { mutableStateOf(uiState.hasPurchased) }
    // Recomputed only when the expire value changes; between such changes the countdown effect
    // below is the only writer. TimeBox reads its days, hours, minutes and seconds fields.
    var expiredTime by remember(uiState.inquiryItem?.expire) { mutableStateOf(formatRemainingTime(uiState.inquiryItem?.expire.toString())) }
    // A missing inquiryItem or approximateTime falls back to 0, so formatTime always receives a
    // number.
    val formattedApproximateTime: String = formatTime(uiState.inquiryItem?.approximateTime ?: 0)

    // This when has no else branch, so it must cover every SeasonExamType value; adding a new type
    // will not compile until a subtitle is added here and a description is added further down.
    val subtitle: String = when (args.seasonExamType) {
        SeasonExamType.LEVEL_UP -> stringResource(R.string.exam_subtitle_level_up)
        SeasonExamType.SEASON_REVIEW_EXAM -> stringResource(R.string.exam_subtitle_season_review)
        SeasonExamType.SEASON_FIFTH_REVIEW_EXAM -> stringResource(R.string.exam_subtitle_fifth_review)
        SeasonExamType.EVENT -> stringResource(R.string.exam_subtitle_event)
        SeasonExamType.CERTIFICATE -> stringResource(R.string.exam_subtitle_certificate)
    }

    // Only the two review exam types carry a reward amount; every other type gets 0, and their
    // descriptions take no format argument. Despite its name, the value may be coins, xp, diamonds
    // or hearts.
    val xp: Int = if (args.seasonExamType == SeasonExamType.SEASON_REVIEW_EXAM || args.seasonExamType == SeasonExamType.SEASON_FIFTH_REVIEW_EXAM) {
        // A null inquiryItem or gamificationExam ends in the else branch, where the elvis operator
        // yields 0.
        val gamificationExam: GamificationItemDto? = uiState.inquiryItem?.gamificationExam
        when {
            // A non-zero coin amount wins at once. Only when coin is 0 are xp, then diamond, then
            // heart checked, and the first non-zero one is taken. For example, coin=0, xp=0,
            // diamond=5, heart=2 gives 5, while coin=10, xp=50 gives 10.
            gamificationExam != null && gamificationExam.coin == 0 -> {
                when {
                    gamificationExam.xp != 0 -> gamificationExam.xp
                    gamificationExam.diamond != 0 -> gamificationExam.diamond
                    gamificationExam.heart != 0 -> gamificationExam.heart
                    else -> 0
                }
            }
            else -> gamificationExam?.coin ?: 0
        }
    }
    else 0

    // The review types pass the chosen amount as the format argument of their string resource. The
    // other types use fixed text.
    val description: String = when (args.seasonExamType) {
        SeasonExamType.LEVEL_UP -> stringResource(R.string.exam_desc_level_up)
        SeasonExamType.SEASON_REVIEW_EXAM -> stringResource(R.string.exam_desc_season_review, xp)
        SeasonExamType.SEASON_FIFTH_REVIEW_EXAM -> stringResource(R.string.exam_desc_fifth_review, xp)
        SeasonExamType.EVENT -> stringResource(R.string.exam_desc_event)
        SeasonExamType.CERTIFICATE -> stringResource(R.string.exam_desc_certificate)
    }

    val imgMedal: Int = R.drawable.img_medal

    // Turns the numeric level in state into the short tag shown beside the title.
    val levelTag: String = getLevelTagByLevelNumber(uiState.level)

    // Exam Image
    val imgReviewExam: Int = R.drawable.img_review_exam

    //region handle effects
    // Counts the remaining time down once per second while the exam is purchased
    LaunchedEffect(uiState.hasPurchased, uiState.inquiryItem?.expire) {
        // Every restart of the effect first syncs the display with the server's expire value,
        // dropping any ticks already counted. The null check lets the next line read expire
        // without safe calls.
        if (uiState.inquiryItem?.expire != null)
            expiredTime = formatRemainingTime(uiState.inquiryItem.expire)

        // An unpurchased exam still shows the remaining time, but it stays frozen because the loop
        // is never reached.
        if (!uiState.hasPurchased) return@LaunchedEffect

        // Flattens the four displayed fields into seconds. For example, 1 d 2 h 3 m 4 s gives
        // 86400 + 7200 + 180 + 4 = 93784.
        var totalTimeLeftInSeconds: Int = expiredTime.days.toInt() * 86400 + expiredTime.hours.toInt() * 3600 + expiredTime.minutes.toInt() * 60 + expiredTime.seconds.toInt()

        // A value that is already zero or negative leaves the parsed values on screen and starts
        // no ticking.
        if (totalTimeLeftInSeconds <= 0) return@LaunchedEffect

        // Leaves only through the break at zero, or through cancellation when hasPurchased or
        // expire changes or the section leaves composition. Cancellation also ends the delay call.
        while (true) {
            // The time is counted in ticks of the delay, not read from a clock, so each tick lasts
            // at least one second.
            delay(1000)

            // Each tick rebuilds the text as an ISO-8601 duration such as "PT93783S". That text
            // goes back through formatRemainingTime, so the split into days, hours, minutes and
            // seconds comes from the same function used for the server value.
            totalTimeLeftInSeconds--

            expiredTime = formatRemainingTime("PT${totalTimeLeftInSeconds}S")

            // Checked after the update, so the last value shown is the zero duration before the
            // loop stops.
            if (totalTimeLeftInSeconds <= 0) break
        }
    }
    //endregion

    //region UI
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // Drawn first inside the Box, so every later child is painted on top of the pattern.
        BackgroundPatterns()

        // Stacks three parts: the close button, the scrolling content and the purchase/start
        // button. The middle part has weight(1f), so it takes the leftover height and the button
        // stays pinned below it instead of scrolling away.
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Close button
            com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.Close(
                modifier = Modifier
                    .padding(
                        start = spacing.space16,
                        top = spacing.space16,
                        end = spacing.space16
                    ),
                onClick = { onEvent(ExamEvent.OnCloseClick) }
            )

            // Main Content
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(
                        horizontal = spacing.space16
                    )
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Exam Image
                Image(
                    painter = painterResource(imgReviewExam),
                    contentDescription = null,
                    modifier = Modifier
                        .size(64.dp)
                        .align(Alignment.CenterHorizontally)
                )

                // Level
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr, LocalTellMeTypo provides NunitoTypo){
                    // Inside this provider, layout is forced left-to-right, so the title stays
                    // before the level tag even in right-to-left locales. NunitoTypo is also
                    // provided through LocalTellMeTypo to anything in the block that reads it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Shows an empty string until inquiryItem arrives. alignByBaseline lines
                        // up this text with the tag even though the two use different styles.
                        TextTellMe(
                            text = uiState.inquiryItem?.title ?: "",
                            style = typography.header2,
                            color = colors.textTitle,
                            modifier = Modifier
                                .alignByBaseline()
                                .padding(
                                    horizontal = spacing.space8,
                                    vertical = spacing.space16
                                )
                        )

                        // The background is applied before the padding, so the pill colour also
                        // fills the padded area. A 100.dp corner radius fully rounds both ends at
                        // this height.
                        Text(
                            text = levelTag,
                            style = typography.header6,
                            color = colors.bgPrimary400,
                            modifier = Modifier
                                .alignByBaseline()
                                .background(
                                    color = colors.bgPrimaryOpacity12,
                                    shape = RoundedCornerShape(100.dp)
                                )
                                .padding(
                                    horizontal = spacing.space16,
                                    vertical = spacing.space8
                                )
                        )
                    }
                }

                // Subtitle
                Text(
                    text = subtitle,
                    style = typography.label2.copy(
                        lineHeight = typography.label2.lineHeight.times(0.8)
                    ),
                    color = colors.textSubtitle2,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                )

                //Passing Score
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = spacing.space16),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Three facts shown evenly across the width: passing score, number of
                    // questions and approximate duration. formatNumber receives the nullable
                    // values as they are.
                    InfoBox(
                        label = stringResource(R.string.passing),
                        value = formatNumber(uiState.inquiryItem?.minScore),
                        icon = R.drawable.ic_tick_square
                    )
                    Spacer(modifier = Modifier.height(spacing.space8))
                    InfoBox(
                        label = stringResource(R.string.questions),
                        value = formatNumber(uiState.inquiryItem?.totalQuestion),
                        icon = R.drawable.ic_question_square
                    )
                    Spacer(modifier = Modifier.height(spacing.space8))
                    // Reuses R.string.minute as its label, the same string used by the minutes
                    // field of the countdown.
                    InfoBox(
                        label = stringResource(R.string.minute),
                        value = formattedApproximateTime,
                        icon = R.drawable.ic_time_square
                    )
                }

                //Medal card
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = spacing.space12)
                ) {
                    // The card spans the full width, and the medal image is drawn after it in the
                    // same Box, so the medal overlaps the card's start edge.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 0.3.dp,
                                color = colors.bgContainer,
                                shape = shapes.r20
                            ),
                        shape = shapes.r20,
                        colors = CardDefaults.cardColors(
                            containerColor = colors.bgBackground
                        )
                    ) {
                        Row(
                            modifier = Modifier,
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Keeps the card's start area free so the description text does not
                            // run under the medal image.
                            Spacer(modifier = Modifier.size(spacing.space64))
                            TextTellMe(
                                text = description,
                                style = typography.label2,
                                color = colors.textOnBackgroundSubtitle,
                                modifier = Modifier.padding(
                                    start = spacing.space12,
                                    top = spacing.space12,
                                    end = spacing.space12,
                                    bottom = spacing.space12
                                )
                            )
                        }
                    }

                    // Placed after the Card so it draws on top. It is anchored at CenterStart and
                    // moved up by 3.dp.
                    Image(
                        painter = painterResource(imgMedal),
                        contentDescription = null,
                        modifier = Modifier
                            .size(54.dp)
                            .align(Alignment.CenterStart)
                            .offset(
                                y = (-3).dp
                            ),
                    )
                }

                //Time count down
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = 0.25.dp,
                            color = colors.bgPrimaryOpacity12,
                            shape = shapes.r20,
                        ),
                    shape = shapes.r20,
                    colors = CardDefaults.cardColors(
                        containerColor = colors.bgBackground
                    )
                ) {
                    // Shows a header row followed by the live countdown, both centred in the card.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacing.space8),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Row(
                            modifier = Modifier
                                .background(
                                    colors.bgBackground,
                                    shape = shapes.r20,
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Image(
                                painter = painterResource(R.drawable.img_clock2),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                            )
                            Spacer(modifier = Modifier.size(spacing.space8))
                            TextTellMe(
                                text = stringResource(R.string.time_left_to_start),
                                style = typography.label2,
                                color = colors.textSubtitle2,
                            )
                        }
                        // Because expiredTime is state, each tick written by the countdown effect
                        // recomposes these four fields.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            modifier = Modifier,
                        ) {
                            // The label comes first and the value second; each field reads the
                            // matching property of expiredTime.
                            TimeBox(
                                stringResource(R.string.day),
                                expiredTime.days
                            )
                            // The gradient runs from Offset.Infinite, which resolves to the far
                            // corner of the drawing area, to Offset.Zero. With bgPrimary400 in the
                            // middle, both ends of the line fade into the stroke colour.
                            FadedVerticalDivider(
                                modifier = Modifier
                                    .height(50.dp),
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        colors.strokeContainer,
                                        colors.bgPrimary400,
                                        colors.strokeContainer
                                    ),
                                    start = Offset.Infinite,
                                    end = Offset.Zero
                                ),
                                thickness = 3f
                            )
                            TimeBox(
                                stringResource(R.string.hour),
                                expiredTime.hours
                            )
                            FadedVerticalDivider(
                                modifier = Modifier
                                    .height(50.dp),
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        colors.strokeContainer,
                                        colors.bgPrimary400,
                                        colors.strokeContainer
                                    ),
                                    start = Offset.Infinite,
                                    end = Offset.Zero
                                ),
                                thickness = 3f
                            )
                            TimeBox(
                                stringResource(R.string.minute),
                                expiredTime.minutes,
                            )
                            // Matches the two dividers above except for its thickness of 2.5f
                            // instead of 3f.
                            FadedVerticalDivider(
                                modifier = Modifier
                                    .height(50.dp),
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        colors.strokeContainer,
                                        colors.bgPrimary400,
                                        colors.strokeContainer
                                    ),
                                    start = Offset.Infinite,
                                    end = Offset.Zero
                                ),
                                thickness = 2.5f
                            )
                            TimeBox(
                                stringResource(R.string.second),
                                expiredTime.seconds,
                            )
                        }
                    }
                }
            }

            // Start Exam Button
            ButtonTellMe(
                onClick = {
                    when (isPurchased) {
                        // After purchase, the button only asks to start the exam.
                        true -> onEvent(ExamEvent.OnStartExamClick)
                        // Before purchase, the route's season ids and exam id go with the create
                        // request.
                        false -> onEvent(ExamEvent.OnCreateClick(seasonIds = args.seasonIds, examId = args.examId))
                    }
                },
                state = ButtonState(
                    text = when (isPurchased) {
                        true -> stringResource(R.string.start_exam)
                        // The price is added with a leading space only when it is present. A price
                        // of 120 gives the purchase label followed by " 120", and a null price
                        // leaves the label alone.
                        false -> stringResource(R.string.purchase) + (uiState.inquiryItem?.price?.let { " $it" } ?: "")
                    }
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacing.space16),
                backgroundColor = colors.strokeSurfaceShadeStroke,
                rightIconId = when (isPurchased) {
                    // No icon once purchased; before purchase, the coin art sits beside the price.
                    true -> null
                    false -> R.drawable.ic_coin_art
                }
            )
        }

        // Added last in the Box, so when visible it covers the whole screen, including the button.
        Loading(visible = uiState.isLoading)
    }
    //endregion
}

/**
 * Kept apart from ExamSection so effect collection is set up with a single call that needs only
 * the effect flow and the NavController.
 */
@Composable
fun ObserveToEffects(effect: Flow<ExamEffect>, navController: NavController) {
    // Keyed on Unit, so one collector lives as long as this composable. A new flow or
    // NavController passed later is not picked up. Every effect goes to ObserveToEffectsCollector.
    LaunchedEffect(Unit) {
        effect.collect(ObserveToEffectsCollector(navController))
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}
