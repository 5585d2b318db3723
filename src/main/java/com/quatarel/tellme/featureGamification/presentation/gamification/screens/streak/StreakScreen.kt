/*
 * Shows a user's streak screen: a collapsing header with the best and current streak, a calendar
 * marking three days (streak start, today and the next gift day), and lists of reached and pending
 * streak rewards. StreakScreen wires the start event and effects through ObserveToEffects, then
 * hands a scroll state and the content to CollapsibleMotionLayout. The content gets each date as a
 * dash-separated year-month-day string from the time helpers, splits it, and builds
 * LocalDate-backed CalendarDay values for StreakCalendar. Two Dp.toPx helpers convert dp to
 * pixels, one reading the composition's density and one taking it as an argument.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.streak

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.media3.common.util.Log
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatternsGame
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.helper.time.calculateCurrentDate
import com.quatarel.tellme.core.presentation.util.helper.time.calculateNextGiftDate
import com.quatarel.tellme.core.presentation.util.helper.time.calculateStreakStartDate
import com.quatarel.tellme.featureGamification.domain.model.streak.DataStreak
import com.quatarel.tellme.featureGamification.domain.model.streak.RewardStreak
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEffect
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEvent
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationState
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.ObserveToEffects
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.CollapsibleMotionLayout
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.HeaderGamificationScreens
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.components.HeaderModel
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.streak.component.RewardWidget
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.calendar.calendarUtil.StreakCalendar
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Entry composable for the streak tab; it holds no state of its own beyond a remembered scroll
 * state and renders whatever GamificationState it is given.
 */
@Composable
fun StreakScreen(
    uiState: GamificationState,
    event: (GamificationEvent) -> Unit,
    effect: Flow<GamificationEffect>,
    navController: NavController
) {

    // Keyed on event, so the same lambda instance is reused across recompositions and only rebuilt
    // when a different event callback is passed in.
    val onStart = remember(event) {
        { event(GamificationEvent.OnStartStreakScreen) }
    }
    ObserveToEffects(effect, navController, onStart)

    // The same ScrollState is shared with the motion layout and with the inner Column's
    // verticalScroll, so scrolling the list is what the collapsing layout receives.
    val scrollState = rememberScrollState()

    // dataCondition passes only whether streak data has arrived; the children in content carry the
    // layoutId values "collapsing_box" and "data_content", the ids a motion scene uses to address
    // its children.
    CollapsibleMotionLayout(
        motionSceneRawRes = R.raw.motion_scene_header_achievment,
        scrollState = scrollState,
        dataCondition = uiState.userStreakData != null,
        contentLength = Int.MAX_VALUE,
        content = { content(uiState, scrollState) }
    )

}


/**
 * Builds the two parts of the collapsing layout: the header from the streak numbers and the body
 * with calendar and rewards.
 */
@Composable
private fun content(state: GamificationState, scrollState: ScrollState) {

    // When userStreakData is null both counts fall back to an empty string, so the header shows
    // only a leading space and the days label; with bestScore 3000 the second text reads "3000"
    // plus the days label.
    HeaderGamificationScreens(
        modifier = Modifier.layoutId("collapsing_box"),
        headerModel = HeaderModel(
            firstText = stringResource(R.string.best_streak),
            secondText = "${state.userStreakData?.bestScore ?: ""} ${stringResource(R.string.days)}",
            imageId = R.drawable.ic_gami_logo,
            bgColorHeader = TellMeTheme.colors.bgGroundOrange,
            titleGoalText = stringResource(R.string.now_streak),
            countGoalText = "${state.userStreakData?.current ?: ""} ${stringResource(R.string.days)}",
            bgBox = TellMeTheme.colors.bgStreak,
            index = 2
        ),
        isLoading = state.isLoading
    )

    Box(
        modifier = Modifier
            .layoutId("data_content")
            .background(TellMeTheme.colors.bgBackground)
            .padding(horizontal = TellMeTheme.spacing.space16)
            .padding(top = TellMeTheme.spacing.space20),
    ) {

        BackgroundPatternsGame()

        // Without a current streak value only the background pattern is drawn; calendar and
        // rewards need it.
        if (state.userStreakData?.current != null) {
            Column(
                modifier = Modifier
                    .layoutId("data_content")
                    .verticalScroll(scrollState)
                    .padding(bottom = TellMeTheme.spacing.space160),
                verticalArrangement = Arrangement.spacedBy(space = TellMeTheme.spacing.space16),
                horizontalAlignment = Alignment.Start
            ) {
                // A streak of 0 has no past start day, so today is used as the start; otherwise
                // the start date is derived from the current streak length.
                val currentDateString: String? =
                    if (state.userStreakData?.current == 0)
                        calculateCurrentDate()
                    else
                        state.userStreakData?.current?.let { calculateStreakStartDate(it) }
                Log.e("startStreakDate", "Raw streakDateString: $currentDateString")

                // Splitting on dashes yields [year, month, day], the order LocalDate.of takes
                // below.
                val startStreakDateString = currentDateString?.split("-")
                Log.e("startStreakDate", "startStreakDate split: $startStreakDateString")

                val currentDate = calculateCurrentDate()
                Log.e("currentDate", "Raw currentDateString: $currentDate")
                val currentDateList = currentDate?.split("-")
                Log.e("currentDate", "currentDate split: $currentDateList")


                // A missing current streak counts as 0 when working out the next gift date from
                // state.giftDay.
                val giftDate = calculateNextGiftDate(
                    currentStreak = (state.userStreakData?.current ?: 0),
                    giftStreakValue = state.giftDay
                )
                val giftDateList = giftDate?.split("-")
                Log.e("currentDate", "giftDate: $giftDateList")


                // First day of the current streak
                val calendarSelect = startStreakDateString?.let {
                    // Expects at least three numeric parts; a string of any other shape makes the
                    // indexing or toInt throw during composition.
                    CalendarDay(
                        LocalDate.of(
                            it[0].toInt(),
                            it[1].toInt(),
                            it[2].toInt()
                        ), position = DayPosition.MonthDate
                    )
                }


                // Today
                val endCalendar = currentDateList?.let {
                    CalendarDay(
                        LocalDate.of(
                            it[0].toInt(),
                            it[1].toInt(),
                            it[2].toInt()
                        ), position = DayPosition.MonthDate
                    )
                }

                // The next gift day, parsed the same way as the start and today dates.
                val giftCalendar = giftDateList?.let {
                    CalendarDay(
                        LocalDate.of(
                            it[0].toInt(),
                            it[1].toInt(),
                            it[2].toInt()
                        ), position = DayPosition.MonthDate
                    )
                }


                // The calendar appears only when all three dates were produced; if any helper
                // returned null, nothing takes its place.
                if (calendarSelect != null && endCalendar != null && giftCalendar != null) {
                    StreakCalendar(
                        firstDay = calendarSelect,
                        secondDay = endCalendar,
                        thirdDay = giftCalendar
                    )
                }


                TextTellMe(
                    text = stringResource(R.string.streak_reward),
                    modifier = Modifier,
                    color = TellMeTheme.colors.textTitle,
                    style = TellMeTheme.typography.header4,
                    textAlign = TextAlign.Center
                )

                // Rewards are shown in the order of this list; neither filter sorts by streakDays.
                val streakList = state.userStreakData?.rewardStreak


                // Every reached reward is listed; with the preview data that is "Getting Started"
                // (15) followed by "Learner spirit" (3).
                val reachList = streakList?.filter { it.done }

                // Only the next three rewards still to reach are shown
                val notReachList = streakList?.filter { !it.done }?.take(3)

                // Reached rewards are drawn before the pending ones, each with the current streak
                // as its progress value.
                reachList?.forEach {
                    RewardWidget(
                        title = it.title,
                        days = it.streakDays,
                        completed = state.userStreakData?.current ?: 1,
                        isDone = it.done
                    )
                }

                notReachList?.forEach {
                    RewardWidget(
                        title = it.title,
                        days = it.streakDays,
                        completed = state.userStreakData?.current ?: 1,
                        isDone = it.done
                    )
                }

            }
        }

    }

}


/**
 * Reads the density of the current composition, so it can only be called from a composable; for
 * example 16.dp at density 2.625 gives 42f.
 */
@Composable
fun Dp.toPx() = with(LocalDensity.current) { this@toPx.value * density }

/**
 * Non-composable overload for callers that already hold the density: 16.dp with density 2f gives
 * 32f.
 */
fun Dp.toPx(density: Float): Float {
    return this.value * density
}

/** --------- Preview ---------- */


@PreviewLightDark
@Composable
fun StreakGotScreenPreview() {
    TellMeTheme {
        // Preview data: current streak 24, gift day 9, rewards in mixed order with two reached, so
        // three pending rewards (30, 60, 90 days) remain after take(3); event and effect are
        // no-ops and the NavController is built from the preview's context.
        StreakScreen(
            uiState = GamificationState(
                giftDay = 9,
                userStreakData = DataStreak(
                    bestScore = 3000,
                    current = 24,
                    rewardStreak = listOf(
                        RewardStreak(
                            title = "advanced skills",
                            streakDays = 30,
                            done = false
                        ),
                        RewardStreak(
                            title = "Getting Started",
                            streakDays = 15,
                            done = true
                        ),
                        RewardStreak(
                            title = "In-detail practice",
                            streakDays = 60,
                            done = false
                        ),
                        RewardStreak(
                            title = "Role model",
                            streakDays = 90,
                            done = false
                        ),
                        RewardStreak(
                            title = "Learner spirit",
                            streakDays = 3,
                            done = true
                        ),
                    )
                )
            ),
            event = {},
            effect = emptyFlow(),
            navController = NavController(context = LocalContext.current)
        )
    }
}
