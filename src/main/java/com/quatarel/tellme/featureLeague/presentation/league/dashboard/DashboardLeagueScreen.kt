/*
 * Renders a league dashboard for one profile: a header, a badge row, learning analytics and streak
 * and season statistics, all read from DashboardLeagueState, with user actions sent back as
 * DashboardLeagueEvent values. DashboardLeagueScreen sends OnStart once through ObserveToEffects
 * and then collects one-shot effects with a collector bound to the NavController. Sharing works
 * through a single ScreenCaptureState: the share button inside Content asks it to capture, the
 * copy of Content hosted by ScreenCapture is what gets captured, and when the screen composes with
 * a Success result it resets the state and opens a share chooser. Content is therefore drawn
 * twice, once visible and once for the shared image with isYou forced to false.
 */
package com.quatarel.tellme.featureLeague.presentation.league.dashboard

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.AnalyticBox
import com.quatarel.tellme.core.presentation.ui.component.AnalyticBoxModel
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.IconButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.convertSecondsToMinutesAndSeconds
import com.quatarel.tellme.core.presentation.ui.route.LeagueDashboardRoute
import com.quatarel.tellme.core.presentation.ui.route.LeagueGraphRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.LightPreview
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickable
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenCapture
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenCaptureOptions
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenCaptureState
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenShotResult
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.createIntent
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.rememberScreenCaptureState
import com.quatarel.tellme.featureLeague.presentation.league.dashboard.component.StaticsBox
import com.quatarel.tellme.featureLeague.presentation.league.main.component.HeaderLeagueScreen
import com.quatarel.tellme.featureSeason.presentation.season.components.AnimatedVisibility

@Composable
fun DashboardLeagueScreen(
    args: LeagueDashboardRoute,
    uiState: DashboardLeagueState,
    event: (DashboardLeagueEvent) -> Unit,
    navController: NavController,
    effect: Flow<DashboardLeagueEffect>
) {
    // Shared by the share button, which requests a capture, and by the ScreenCapture host at the
    // bottom; its imageState is checked on every composition.
    val stateCapture = rememberScreenCaptureState()
    val context = LocalContext.current
    // Each non-Initial result is handled once, because it is set back to Initial before anything
    // else, so the next composition lands in the empty Initial branch instead of logging or
    // sharing again.
    when (val imageState = stateCapture.imageState) {
        is ScreenShotResult.Error -> {
            stateCapture.updateImageState(ScreenShotResult.Initial)
            Log.e("ScreenCapture", "Error capturing screenshot: $imageState")
        }

        ScreenShotResult.Initial -> {}
        is ScreenShotResult.Success -> {
            // Without this reset every later composition would still see Success and start the
            // chooser activity again with the same bitmap.
            stateCapture.updateImageState(ScreenShotResult.Initial)
            // Hardware bitmaps can't be shared directly, so copy into a software config
            val bitmap =
                if (imageState.bitmap.config == Bitmap.Config.HARDWARE) {
                    imageState.bitmap.copy(Bitmap.Config.ARGB_8888, false)
                } else {
                    imageState.bitmap
                }
            // stringResource can be called here because this branch runs during composition, not
            // in a callback; the shared intent itself is built by createIntent from the bitmap.
            context.startActivity(
                Intent.createChooser(
                    createIntent(bitmap, context),
                    stringResource(R.string.share_image_with_others)
                )
            )
        }
    }
    // Remembered per event and args so ObserveToEffects gets a stable lambda; the OnStart event
    // carries the route arguments for this dashboard.
    val onStart = remember(event,args) { {
        event(DashboardLeagueEvent.OnStart(args))
    } }

    // Sends OnStart and starts collecting navigation effects once for as long as the screen stays
    // in composition.
    ObserveToEffects(effect, navController, onStart)

    // Pops the back stack up to destination id 0, inclusive, before pushing LeagueGraphRoute;
    // launchSingleTop keeps a second copy of that route from being stacked on top.
    val onBack = remember(navController) { {
        navController.navigate(LeagueGraphRoute){
            popUpTo(0){
                inclusive = true
            }
            launchSingleTop = true
        }
    } }

    // Registered with enabled set to false, so system back is not intercepted here and falls
    // through to default handling; the header back button sends OnBackClick instead.
    BackHandler(false, onBack)

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(TellMeTheme.colors.bgBackground)
                .statusBarsPadding()
                .navigationBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        // The loader and the content below read the same isLoading flag, so exactly one of them is
        // shown, and the swap happens with no transition.
        Loading(uiState.isLoading)
        BackgroundPatterns()

        AnimatedVisibility(
            visible = uiState.isLoading.not(),
            enter = EnterTransition.None,
            exit = ExitTransition.None
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                val title = stringResource(R.string.dashboard)
                val onBackClick = remember(event) { { event(DashboardLeagueEvent.OnBackClick) } }
                // The header's settings action is a no-op on this screen.
                val onActionClick = remember { {} }
                HeaderLeagueScreen(
                    modifier =
                        Modifier
                            .align(Alignment.TopCenter)
                            .padding(horizontal = TellMeTheme.spacing.space16)
                            .zIndex(1f),
                    title = title,
                    onBackClick = onBackClick,
                    onSettingsClick = onActionClick
                )
                // The visible copy passes args.isYou, so tapping the profile box does something
                // only on the user's own dashboard.
                Content(
                    state = uiState,
                    event = event,
                    stateCapture = stateCapture,
                    isYou = args.isYou
                )
            }
        }
    }

    // This copy of Content, wrapped in its own TellMeTheme, is the layout turned into the shared
    // bitmap; with isYou false its profile box ignores taps.
    ScreenCapture(screenCaptureState = stateCapture) {
        TellMeTheme(
            content = {
                Content(
                    state = uiState,
                    event = event,
                    stateCapture = stateCapture,
                    isYou = false
                )
            }
        )
    }
}

/**
 * Builds the scrollable dashboard body from state.dashboardData; a null dashboardData is shown as
 * an empty name, zero counters and the empty-badge placeholder rather than failing.
 */
@Composable
internal fun Content(
    state: DashboardLeagueState,
    event: (DashboardLeagueEvent) -> Unit,
    stateCapture: ScreenCaptureState,
    isYou: Boolean
) {
    val dashboardData = state.dashboardData
    val badges = dashboardData?.badges
    // With no badges the row holds a single placeholder, which is centered; otherwise badges start
    // at the left with space8 between them.
    val horizontalArrangement = if (badges.isNullOrEmpty()) {
        Arrangement.Center
    } else {
        Arrangement.spacedBy(TellMeTheme.spacing.space8)
    }
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    horizontal = TellMeTheme.spacing.space16,
                    vertical = TellMeTheme.spacing.space24
                )
                .verticalScroll(
                    state = rememberScrollState()
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space40))
        // Keyed on state as well so the lambda reads the current state.id; when isYou is false the
        // click is consumed and nothing is sent.
        val onProfileClick = remember(event, isYou, state) {
            {
                if (isYou) {
                    event(DashboardLeagueEvent.OnLeagueProfileClick(state.id))
                }
            }
        }
        val modifier = Modifier.noRippleClickable(onProfileClick)
        ProfileInfoBox(
            modifier = modifier,
            screen = TypeScreen.PROFILE,
            name = dashboardData?.firstName.orEmpty(),
            imageUrl = dashboardData?.avatarUrl
        ) {
            val icShare = R.drawable.ic_share
            val bgContainer = TellMeTheme.colors.bgContainer
            val strokeOnBackgroundStroke = TellMeTheme.colors.strokeOnBackgroundStroke
            // Uses default capture options; the result does not return here but shows up later in
            // stateCapture.imageState, handled in DashboardLeagueScreen.
            val onShareClick = remember(stateCapture) { {
                stateCapture.capture(ScreenCaptureOptions())
            } }
            IconButtonTellMe(
                onClick = onShareClick,
                iconId = icShare,
                bgColor = bgContainer,
                iconTintColor = strokeOnBackgroundStroke
            )
        }

        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space8))

        TextTellMe(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.achievements),
            style = TellMeTheme.typography.header5,
            color = TellMeTheme.colors.textTitle,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = horizontalArrangement
        ) {
            // Both a null list and an empty list take this branch and produce exactly one
            // EmptyBadgeItem.
            if (badges.isNullOrEmpty()) {
                item {
                    EmptyBadgeItem()
                }
            } else {
                // animateItem animates badges when the list changes position or membership inside
                // the lazy row.
                items(badges) { badge ->
                    BadgeItem(
                        modifier =
                            Modifier
                                .animateItem(),
                        badge = badge
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space18))
        TextTellMe(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.learning_status),
            style = TellMeTheme.typography.header5,
            color = TellMeTheme.colors.textTitle,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))
        // Each count falls back to 0 when data is missing; inAppTime is passed as a Double of
        // seconds to convertSecondsToMinutesAndSeconds, so a null value shows the formatting of
        // 0.0.
        AnalyticBox(
            AnalyticBoxModel(
                value1 = stringResource(R.string.word),
                value2 = stringResource(R.string.grammar),
                value3 = stringResource(R.string.lessons),
                value4 = stringResource(R.string.time),
                value1Count = (dashboardData?.learnedWords ?: 0).toString(),
                value2Count = (dashboardData?.learnedGrammars ?: 0).toString(),
                value3Count = (dashboardData?.completeLessons ?: 0).toString(),
                value4Count = convertSecondsToMinutesAndSeconds((dashboardData?.inAppTime ?: 0).toDouble()),
                value1Image = R.drawable.img_word_league,
                value2Image = R.drawable.img_note,
                value3Image = R.drawable.img_lessons,
                value4Image = R.drawable.img_time
            )
        )
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))
        TextTellMe(
            text = stringResource(R.string.statistics),
            style = TellMeTheme.typography.header5,
            color = TellMeTheme.colors.textTitle,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))
        // First value is the streak count and second the completed seasons, each shown as 0 when
        // data is missing.
        StaticsBox(
            firstStatic = (dashboardData?.streakCount ?: 0).toString(),
            secondStatic = (dashboardData?.completeSeasons ?: 0).toString()
        )
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))
    }
}

/**
 * Keyed on Unit, so the block starts once when this enters composition and is cancelled when it
 * leaves; later changes to effect, navController or onEvent are not picked up while it runs.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<DashboardLeagueEffect>,
    navController: NavController,
    onEvent: () -> Unit
) {
    // onEvent runs first, then collect suspends for the life of the effect, handing every emitted
    // effect to a DashboardLeagueEffectCollector built with the NavController.
    LaunchedEffect(Unit) {
        onEvent()
        effect.collect(
            DashboardLeagueEffectCollector(navController)
        )
    }
}

/**
 * Preview uses default state, a no-op event handler, an empty MutableSharedFlow that never emits
 * and a route with id 0.
 */
@LightPreview
@Composable
private fun Preview() {
    TellMeTheme(
        content = {
            DashboardLeagueScreen(
                uiState = DashboardLeagueState(),
                event = {},
                navController = rememberNavController(),
                effect = MutableSharedFlow(),
                args = LeagueDashboardRoute(id = 0)
            )
        }
    )
}
