/*
 * Draws the season lesson screen and turns its one-way effects into navigation. SeasonScreen
 * receives a state snapshot, an event callback and a flow of SeasonEffect. Taps and back presses
 * leave through the callback, while ObserveToEffects sends OnStart once and then maps each
 * collected effect to a NavController call. Inside one Box the layers stack in order: background
 * pattern, reward and unit header, season path, loading overlay, toast. Each layer covers the ones
 * before it, and the path and the loading overlay use the same condition in opposite senses.
 */
package com.quatarel.tellme.featureSeason.presentation.season

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.domain.model.user.RewardCount
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.component.header.RewardHeader
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.ExamRoute
import com.quatarel.tellme.core.presentation.ui.route.GrammarRoute
import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.ListeningLessonRoute
import com.quatarel.tellme.core.presentation.ui.route.QuizRoute
import com.quatarel.tellme.core.presentation.ui.route.SpeakingLessonRoute
import com.quatarel.tellme.core.presentation.ui.route.WritingRoute
import com.quatarel.tellme.featureSeason.presentation.season.components.SeasonPattern

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Composable
fun SeasonScreen(
    uiState: SeasonState,
    event: (SeasonEvent) -> Unit,
    navController: NavController,
    effect: Flow<SeasonEffect>,
) {
    // Runs once when the screen enters composition. It sends OnStart and then keeps listening for
    // navigation effects for as long as SeasonScreen stays composed.
    ObserveToEffects(effect = effect, navController = navController) { event(SeasonEvent.OnStart) }
    // Swallows the system back press and turns it into an event, so the event handler decides
    // where back leads instead of the NavController popping on its own.
    BackHandler { event(SeasonEvent.OnBackClick) }
    val modifier = Modifier.fillMaxSize()
    // Box draws its children in declaration order, so each child listed later is painted over the
    // earlier ones; that is why the loading overlay and the toast come last.
    Box(
        modifier = modifier
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {

        BackgroundPatterns()

        Header(
            modifier = Modifier.align(Alignment.TopCenter),
            seasonIndex = uiState.seasonIndex,
            countLesson = uiState.countLesson,
            count = uiState.rewardCountData,
            onBadgesClick = { event(SeasonEvent.OnBadgesClick) },
            isLoading = uiState.isGetUserDataLoading
        )

        // When updateLocalData is null the last clause is always true, so the path is hidden only
        // while isLoading is true and updateLocalData is null. For example, isLoading true with a
        // non-null updateLocalData still shows the path. Both transitions are None, so the swap
        // with the loading overlay happens instantly.
        AnimatedVisibility(
            !(uiState.isLoading && uiState.updateLocalData == null && uiState.updateLocalData?.updateStatus != true),
            enter = EnterTransition.None,
            exit = ExitTransition.None
        ) {
            val layoutDirection = LocalLayoutDirection.current
            Content(
                layoutDirection = layoutDirection,
                state = uiState,
                onStart = { event(SeasonEvent.OnStart) },
                onChangeStatusUpdate = { event(SeasonEvent.OnChangeStatusUpdate(it)) },
                onChangeSeason = { chapterId, lessonId ->
                    event(
                        SeasonEvent.OnChangeSeason(
                            chapterId,
                            lessonId
                        )
                    )
                },
            )
        }

        // Uses the exact expression that hides the path above, so the overlay's isLoading is true
        // exactly when the path is hidden; if the two are edited separately they can drift apart.
        LoadingScreen(
            title = stringResource(R.string.season_loading_title),
            description = stringResource(R.string.season_loading_description),
            imageId = R.drawable.img_listen_loading,
            iconId = R.drawable.ic_audio_melody,
            isLoading = uiState.isLoading && uiState.updateLocalData == null && uiState.updateLocalData?.updateStatus != true
        )

        // Declared last, so the toast sits above every other layer, including the loading overlay.
        ToastTellMe(
            visible = uiState.isToastVisible,
            toastState = uiState.toastState,
            modifier = Modifier
                .statusBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16)
        )

    }
}

/**
 * Lays out the season path below the header. It forwards the callbacks from SeasonScreen
 * unchanged, apart from re-wrapping the chapter and lesson pair.
 */
@Composable
private fun Content(
    layoutDirection: LayoutDirection,
    state: SeasonState,
    onStart: () -> Unit,
    onChangeStatusUpdate: (UpdateLocalData) -> Unit,
    onChangeSeason: (Int, Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = TellMeTheme.spacing.space16)
            .padding(top = TellMeTheme.spacing.space116),
    ) {
        // While seasonData is null the column stays empty, so the screen shows only the header and
        // background.
        state.seasonData?.let {
            // onEvent is wired to onStart, so SeasonPattern can send OnStart again, not only the
            // one-time call in ObserveToEffects.
            SeasonPattern(
                seasonData = it,
                onChangeSeason = { chapterId, lessonId ->
                    onChangeSeason(
                        chapterId,
                        lessonId
                    )
                },
                onChangeStatusUpdate = onChangeStatusUpdate,
                onEvent = onStart,
                uiState = state,
                layoutDirection = layoutDirection
            )
        }
    }
}

/**
 * Shows the reward counters above a card with the current unit number and lesson count. The
 * isLoading flag is passed only to RewardHeader and tracks the user-data load, not the season
 * load.
 */
@Composable
private fun Header(
    modifier: Modifier = Modifier,
    seasonIndex: Int, countLesson: Int, count: RewardCount?,
    onBadgesClick: () -> Unit, isLoading: Boolean = false,
) {
    Column(
        modifier = modifier.padding(
            horizontal = TellMeTheme.spacing.space12,
            vertical = TellMeTheme.spacing.space16
        )
    ) {
        RewardHeader(count = count, onBadgeClick = onBadgesClick, isLoading = isLoading)
        Spacer(Modifier.height(TellMeTheme.spacing.space16))
        // Fixed 54 dp height with zero elevation, so the card reads as a flat tinted bar.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            shape = TellMeTheme.shapes.r12,
            colors = CardDefaults.cardColors(containerColor = TellMeTheme.colors.bgIcon),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = TellMeTheme.spacing.space16),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // seasonIndex is zero-based, so one is added before formatting: an index of 2 is
                // shown as unit 3.
                TextTellMe(
                    text = stringResource(R.string.season_unit, seasonIndex + 1),
                    modifier = Modifier.background(Color.Transparent),
                    color = TellMeTheme.colors.textPurple,
                    style = TellMeTheme.typography.button2
                )
                // The count is passed to the string resource as text rather than as a number.
                TextTellMe(
                    text = stringResource(R.string.lesson_count, countLesson.toString()),
                    modifier = Modifier.background(Color.Transparent),
                    color = TellMeTheme.colors.textPurple,
                    style = TellMeTheme.typography.button1
                )
            }
        }
    }

}

/**
 * Fires onCallApi and then collects effects inside one coroutine. Each effect either clears the
 * stack back to home or pushes one destination route built from the effect's fields.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<SeasonEffect>,
    navController: NavController,
    onCallApi: () -> Unit,
) {
    // The Unit key means this block is not restarted when effect or navController change. It keeps
    // the first flow and controller it captured, and the collector is cancelled only when the
    // composable leaves composition.
    LaunchedEffect(Unit) {
        onCallApi()
        // Every branch other than NavBack pushes its route on top of the current stack, so back
        // from those screens returns here. For GrammarRoute the seasonId is converted to a string
        // first.
        effect.collect {
            when (it) {
                // popUpTo(0) with inclusive removes every entry on the back stack before
                // HomeGraphRoute is added, and launchSingleTop stops a second copy of home if it
                // is already on top.
                SeasonEffect.NavBack -> navController.navigate(HomeGraphRoute) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }

                is SeasonEffect.NavBadgesClick -> navController.navigate(BillingRoute)

                is SeasonEffect.NavigateToGrammarScreenClick -> navController.navigate(
                    GrammarRoute(
                        seasonId = it.seasonId.toString(),
                        type = it.type,
                        evaluated = it.evaluated
                    )
                )

                is SeasonEffect.NavigateToSpeakingScreenClick ->
                    navController.navigate(SpeakingLessonRoute(it.id))

                is SeasonEffect.NavigateToListeningScreen ->
                    navController.navigate(ListeningLessonRoute(it.id))

                is SeasonEffect.NavigateToWritingScreen ->
                    navController.navigate(WritingRoute(it.id))

                is SeasonEffect.NavigateToQuizScreen ->
                    navController.navigate(QuizRoute(it.questionIds, it.quizType))

                is SeasonEffect.NavigateToExamScreen ->
                    navController.navigate(
                        ExamRoute(
                            seasonIds = it.seasonId,
                            examId = it.examId,
                            evaluated = it.evaluated,
                            hasPurchased = it.hasPurchased,
                            seasonExamType = it.seasonExamType
                        )
                    )
            }
        }
    }
}

/**
 * Renders the screen with a default SeasonState and an empty effect flow. The start event goes to
 * a no-op lambda, and collection finishes at once without navigating.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        SeasonScreen(
            uiState = SeasonState(),
            event = {},
            navController = rememberNavController(),
            effect = emptyFlow()
        )
    }
}
