/*
 * Shows the gamification area: a loading screen while data loads, otherwise a four-page pager
 * driven by tabs. GamificationScreen connects the back button and the effect flow to the event
 * callback. It then passes a single pager state to TabLayout and TabContent, and both report tab
 * changes back as events. TabLayoutScreen builds its own tab row, a background color animation,
 * and a pager for the goals, badges, streak and referral pages. There, the tab index moves both
 * ways: a tap scrolls the pager, and a settled page writes back to the selection.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.TabContent
import com.quatarel.tellme.core.presentation.ui.component.TabLayout
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.component.tabList
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.ui.route.GamificationGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.GamificationModalRoute
import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.YouGotBadgesRoute
import com.quatarel.tellme.core.presentation.util.extension.toEncodedRouteString
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEffect
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEvent
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationState
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.BadgesScreen
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.goal.GoalsScreen
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.streak.StreakScreen

import kotlinx.coroutines.flow.Flow

import unnamed.ReferralScreen

@Composable
fun GamificationScreen(
    uiState: GamificationState,
    event: (GamificationEvent) -> Unit,
    navController: NavController,
    effect: Flow<GamificationEffect>,
) {
    // The trailing lambda runs once before collection starts, so OnStartGoalScreen is sent each
    // time this screen enters composition, not on every recomposition.
    ObserveToEffects(effect, navController) {
        event(GamificationEvent.OnStartGoalScreen)
    }

    // Back presses go to the event handler instead of popping the back stack directly; any
    // navigation happens only when a NavBack effect comes through ObserveToEffects.
    BackHandler { event(GamificationEvent.OnBackClick) }

    // isGamificationLoading both picks the branch and is passed to LoadingScreen; while it is
    // true, the pager and its state are not composed at all.
    when (uiState.isGamificationLoading) {
        true -> {
            LoadingScreen(
                title = stringResource(R.string.gamification_loading_title),
                description = stringResource(R.string.gamification_loading_description),
                isLoading = uiState.isGamificationLoading,
                iconId = R.drawable.ic_audio_melody,
                imageId = R.drawable.img_listen_loading
            )
        }

        false -> Box(modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()) {
            // The page count is fixed at 4. Because this state is remembered inside the false
            // branch, it is dropped whenever loading turns true again, and the pager restarts at
            // page 0.
            val pagerState = rememberPagerState(pageCount = { 4 })
            Column(modifier = Modifier.fillMaxSize()) {
                // TabLayout and TabContent report index changes through OnChangeStateTabIndex, and
                // uiState.indexTab is fed back here as colorIndex.
                TabLayout(
                    uiState = uiState,
                    tabData = tabList,
                    pagerState = pagerState,
                    returnIndex = {
                        event(
                            GamificationEvent.OnChangeStateTabIndex(
                                it
                            )
                        )
                    },
                    colorIndex = uiState.indexTab
                )
                TabContent(
                    pagerState = pagerState,
                    uiState = uiState,
                    event = event,
                    effect = effect,
                    navController = navController,
                    returnIndex = {
                        event(
                            GamificationEvent.OnChangeStateTabIndex(
                                it
                            )
                        )
                    }
                )
            }
        }
    }
}

@Composable
fun ObserveToEffects(
    effect: Flow<GamificationEffect>,
    navController: NavController,
    onEventApi: () -> Unit = {},
) {
    // Keyed on Unit, so the coroutine starts once and is cancelled only when this composable
    // leaves; a different effect flow or navController passed later is not picked up.
    LaunchedEffect(Unit) {
        onEventApi()
        effect.collect {
            when (it) {
                GamificationEffect.NavBack -> {
                    // NavBack goes to GamificationGraphRoute and pops everything above
                    // HomeGraphRoute while keeping Home itself; launchSingleTop stops a second
                    // copy from stacking if it is already on top.
                    navController.navigate(GamificationGraphRoute) {
                        popUpTo(HomeGraphRoute) {
                            inclusive = false
                        }
                        launchSingleTop = true
                    }
                }

                GamificationEffect.NavToYouGotBadges -> {
                    navController.navigate(YouGotBadgesRoute)
                }

                is GamificationEffect.NavToGamificationModal -> {
                    // The route string is the literal prefix plus the encoded
                    // GamificationModalRoute, so the modal destination must be registered under a
                    // pattern starting with that prefix for navigate to resolve.
                    navController.navigate(
                        "gamification_modal_route/" + GamificationModalRoute(
                            gamificationData = it.gamificationData,
                            typeFrom = it.typeFrom
                        ).toEncodedRouteString()
                    )
                }
            }
        }
    }
}

@Composable
fun TabLayoutScreen(
    uiState: GamificationState,
    event: (GamificationEvent) -> Unit,
    navController: NavController,
    effect: Flow<GamificationEffect>,
) {
    // The value is read from uiState.indexTab only on first composition; remember has no key, so
    // later changes to uiState.indexTab do not reset it.
    var selectedTabIndex by remember { mutableIntStateOf(uiState.indexTab) } // State untuk melacak tab yang dipilih

    val pagerState = rememberPagerState(pageCount = { 4 })

    // Runs on first composition and whenever the selection changes, animating the pager to the
    // chosen page.
    LaunchedEffect(selectedTabIndex) {
        pagerState.animateScrollToPage(selectedTabIndex)
    }

    // Syncing only once scrolling stops keeps pages passed mid-animation from overwriting the
    // selection. For example, tapping tab 3 from page 0 scrolls through pages 1 and 2, but
    // selectedTabIndex stays 3 until the pager settles.
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        if (!pagerState.isScrollInProgress) {
            selectedTabIndex = pagerState.currentPage
            // The settled page is also written straight into the shared uiState object, not sent
            // as an event.
            uiState.indexTab = pagerState.currentPage
        }
    }

    // Each page index has its own background color; any index outside 0..3 falls back to the first
    // page's color.
    val targetColor = when (selectedTabIndex) {
        0 -> TellMeTheme.colors.bgSuccess
        1 -> TellMeTheme.colors.bgPrimary
        2 -> TellMeTheme.colors.bgGroundOrange
        3 -> TellMeTheme.colors.bgGroundBlue
        else -> TellMeTheme.colors.bgSuccess
    }

    // A single keyframe at 100 ms makes a 100 ms move from the current color to the target, and
    // the same animated value colors the column, tab row and tabs so they change together.
    val animatedColor by animateColorAsState(
        targetColor,
        label = "tabLayoutBackgroundColor",
        animationSpec = keyframes {
            durationMillis = 100
            targetColor at 100
        })

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(animatedColor)
            .statusBarsPadding()
    ) {
        // Tab Row
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            containerColor = animatedColor,
            edgePadding = 0.dp,
            modifier = Modifier.fillMaxWidth(),
            indicator = { tabPositions ->
                if (selectedTabIndex < tabPositions.size) {
                    // Only drawn when selectedTabIndex is a valid position, so an index past the
                    // number of tabs draws no indicator instead of throwing.
                    TabRowDefaults.SecondaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(
                            currentTabPosition = tabPositions[selectedTabIndex]
                        ),
                        color = TellMeTheme.colors.textStaticWhite.copy(alpha = 0.7f)
                    )
                }
            },
            divider = {
            }
        ) {
            // Tabs come from tabList, with each pair's first value as the label; a tap only sets
            // selectedTabIndex, and the effect above then scrolls the pager.
            tabList.forEachIndexed { index, pair ->
                Tab(
                    selected = index == selectedTabIndex,
                    onClick = {
                        selectedTabIndex = index
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(animatedColor)
                        .height(48.dp)
                ) {
                    TextTellMe(
                        text = pair.first,
                        color = TellMeTheme.colors.textStaticWhite,
                        style = if (index == selectedTabIndex) {
                            TellMeTheme.typography.header5
                        } else {
                            TellMeTheme.typography.label3
                        }
                    )
                }
            }
        }

        // The page index picks the screen, and all four screens receive the same uiState, event
        // callback, effect flow and navController.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier,
        ) { currentIndex ->
            when (currentIndex) {
                0 -> {
                    GoalsScreen(uiState, event, effect, navController)
                }

                1 -> {
                    BadgesScreen(uiState, event, effect, navController)
                }

                2 -> {
                    StreakScreen(uiState, event, effect, navController)
                }

                3 -> {
                    ReferralScreen(uiState, event, effect, navController)
                }
            }
        }
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    // The theme wrapper has empty content, so this preview renders nothing from this file.
    TellMeTheme {
    }
}
